/*
 * Rewrites a PackedSize's height through the supplied function, keeping its width unchanged.
 */
package unnamed

internal class SizeHeightMapper(val initialHeight: (Int) -> Int) : Function1<PackedSize, PackedSize> {
    override fun invoke(size: PackedSize): PackedSize {
        val height = initialHeight(size.height)
        return PackedSize(size.width, height)
    }
}
