/*
 * Key type whose instances all compare equal and share one class-based hash code.
 */
package unnamed

internal class EmptyCompositeKey {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is EmptyCompositeKey) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
