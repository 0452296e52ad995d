/*
 * Wraps an Int direction code and renders codes one through five as names.
 */
package unnamed

/**
 * The type for text direction styling.
 */
inline class TextDirection(val value: Int) {

    override fun toString(): String {
        // Any code outside 1..5 prints as Invalid.
        return when (value) {
            1 -> "Ltr"
            2 -> "Rtl"
            3 -> "Content"
            4 -> "ContentOrLtr"
            5 -> "ContentOrRtl"
            else -> "Invalid"
        }
    }
}
