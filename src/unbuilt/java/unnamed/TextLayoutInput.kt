package unnamed

/**
 * Inputs used to measure the size of the default text, together with that size.
 */
public class TextLayoutInput(
    public var layoutDirection: LayoutDirection,
    public var density: Density,
    public var fontFamilyResolver: FontFamilyResolver,
    public var resolvedStyle: TextStyle,
    public var typeface: Any
) {
    /**
     * Computed once at construction; later changes to style, density or resolver leave it stale.
     */
    public var minSize = computeDefaultTextSize(resolvedStyle, density, fontFamilyResolver)
}
