/*
 * Holds named colors as Long values parsed from hex strings. Extension properties on Palette pick
 * a light or dark variant through isLight(). It also builds one light palette and one dark palette
 * from these colors.
 */
package unnamed

import android.graphics.Color

object ColorTokens {
    val black = "#000000".parseColor()
    val white = "#FFFFFF".parseColor()
    val gray = "#888888".parseColor()
    val red = "#EC1C23".parseColor()
    val darkSurface = "#1c1c1e".parseColor()
    val lightSurface = "#EEEEEE".parseColor()
    val darkText = "#333333".parseColor()
    val silver = "#aaaaaa".parseColor()
    /**
     * Same hex value as silver.
     */
    val ashGray = "#aaaaaa".parseColor()
    val lightBorder = "#DDDDDD".parseColor()
    val mediumText = "#666666".parseColor()
    val blue = "#00469b".parseColor()
    val lightBlue = "#3773e1".parseColor()
    val green = "#679b73".parseColor()
    val navy = "#061d4a".parseColor()
    /**
     * Same hex value as lightBlue.
     */
    val accentBlue = "#3773e1".parseColor()

    /**
     * Light palettes get plain white; all others get the near-black darkSurface.
     */
    val Palette.surfaceColor get() = if (this.isLight()) white else darkSurface
    val Palette.borderColor get() = if (this.isLight()) lightBorder else mediumText

    val Palette.primaryTextColor get() = if (this.isLight()) darkText else lightSurface
    val Palette.secondaryColor get() = if (this.isLight()) gray else gray
    val Palette.accentColor get() = if (this.isLight()) red else red
    val Palette.successColor get() = if (this.isLight()) green else green
    val Palette.onSurfaceColor get() = if (this.isLight()) black else white

    /**
     * Every role is white, except the on-colors, which are black, and both error roles, which are
     * red.
     */
    val lightPalette =
        createColors(
            primary = white, secondary = white, background = white, surface = white, error = red,
            onPrimary = black, onSecondary = black, onBackground = black, onSurface = black, onError = red,
        )
    val darkPalette =
        Palette(
            black, ColorConverter.fromLong(0xFF3700B3), black, black, black,
            white, red, white, white, white, white, red, false,
        )

    /**
     * Color.parseColor accepts #RRGGBB and #AARRGGBB strings and throws IllegalArgumentException
     * for anything it cannot parse. Its packed int result goes to ColorConverter.fromArgb.
     */
    fun String.parseColor(): Long = ColorConverter.fromArgb(Color.parseColor(this))
}
