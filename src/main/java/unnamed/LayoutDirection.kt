package unnamed

/**
 * The layout direction.
 */
enum class LayoutDirection {
    /**
     * Left-to-right layout.
     */
    Ltr,

    /**
     * Right-to-left layout.
     */
    Rtl
}
