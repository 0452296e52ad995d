/*
 * Wraps a packed Long and names it by exact match against three fixed values; any other value
 * prints as Invalid.
 */
package unnamed

@JvmInline
public value class TextUnit(public val value: Long) {

    public override fun toString(): String = when {
        value == 0L -> "Unspecified"
        value == 0x1_0000_0000L -> "Sp"
        value == 0x2_0000_0000L -> "Em"
        else -> "Invalid"
    }
}
