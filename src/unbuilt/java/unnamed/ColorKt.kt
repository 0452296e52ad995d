package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * Theme [Colors] provided to the composition; defaults to [createColors].
 */
internal val localContentColor: ProvidableCompositionLocal<Colors> = staticCompositionLocalOf {
    // This is a static local, so providing a new value recomposes the whole subtree, not just the
    // readers.
    createColors()
}

/**
 * Return the color to use on top of this color, based on the theme.
 */
fun Colors.contentColorFor(color: Color): Color = when (color) {
    // The first equal branch wins. With the defaults, background and surface are both White, so
    // White maps to onBackground.
    primary -> onPrimary
    primaryVariant -> onPrimary
    secondary -> onSecondary
    secondaryVariant -> onSecondary
    background -> onBackground
    surface -> onSurface
    error -> onError
    else -> Color.Unspecified
}

/**
 * Resolves the theme's content color for [color], falling back to the current content color.
 */
fun resolveContentColor(color: Color, w: ComposeScope, i: Int): Color =
    w.consume(localContentColor).contentColorFor(color)
        .takeOrElse { w.consume(contentColorLocal) }

/**
 * Constructs light [Colors]; every color has a default.
 */
fun createColors(
    primary: Color = Color(0xFF6200EE),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = Color(0xFF018786),
    background: Color = Color.White,
    surface: Color = Color.White,
    error: Color = Color(0xFFB00020),
    onPrimary: Color = Color.White,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black,
    onSurface: Color = Color.Black,
    onError: Color = Color.White
): Colors = Colors(
    primary,
    primaryVariant,
    secondary,
    secondaryVariant,
    background,
    surface,
    error,
    onPrimary,
    onSecondary,
    onBackground,
    onSurface,
    onError,
    true
)
