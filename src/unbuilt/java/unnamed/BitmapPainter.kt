/*
 * Draws a rectangle of an image bitmap, given by a source offset and size, stretched to fill the
 * draw scope. Alpha and the color filter arrive through the Painter apply hooks and are passed to
 * every draw. The source region is validated once at construction and also serves as the intrinsic
 * size. Equality and hashing cover the image, the region and the filter quality, but not alpha or
 * the color filter.
 */
package unnamed

import kotlin.math.roundToInt

class BitmapPainter(
    val image: ImageBitmap,
    val srcOffset: IntOffset = IntOffset.Zero,
    val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {
    /**
     * Passed straight to drawImage; toString names 0 to 3 as None, Low, Medium and High and prints
     * any other value as Unknown.
     */
    var filterQuality: Int = 1

    /**
     * Current alpha value while drawing the image.
     */
    var alpha: Float = 1.0f

    /**
     * Optionally apply a [ColorFilter] on each draw operation.
     */
    var colorFilter2: ColorFilter? = null

    /**
     * Checked at construction: an offset or size below zero, or a source region that extends
     * past the image, throws IllegalArgumentException.
     */
    val size: IntSize = validateSize(srcOffset, srcSize)

    /**
     * Returning true tells the Painter base that this painter applies alpha itself in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter2 = colorFilter
        return true
    }

    override fun intrinsicSize(): Size = size.toSize()

    /**
     * The destination is the scope size rounded to whole pixels, so a 100.4 by 50.6 area becomes
     * 100 by 51 and the source region is stretched to it.
     */
    override fun onDraw(drawScope: DrawScope) {
        drawScope.drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(
                drawScope.size.width.roundToInt(),
                drawScope.size.height.roundToInt()
            ),
            alpha = alpha,
            colorFilter = colorFilter2,
            filterQuality = filterQuality
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=$srcOffset, " +
                "srcSize=$srcSize, " +
                "filterQuality=${
                    when (filterQuality) {
                        0 -> "None"
                        1 -> "Low"
                        2 -> "Medium"
                        3 -> "High"
                        else -> "Unknown"
                    }
                }" +
                ")"
    }

    /**
     * Worked bound: for an image 100 wide with offset x 30, widths 0 to 70 pass and 71 fails.
     */
    private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        require(
            srcOffset.x >= 0 &&
                    srcOffset.y >= 0 &&
                    srcSize.width >= 0 &&
                    srcSize.height >= 0 &&
                    srcSize.width <= image.width - srcOffset.x &&
                    srcSize.height <= image.height - srcOffset.y
        )
        return srcSize
    }

}
