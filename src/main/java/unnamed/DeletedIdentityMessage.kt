/*
 * Builds, when invoked, a fixed message naming the stored tag as a deleted identity.
 */
package unnamed

class DeletedIdentityMessage(val tag: String) : () -> String {
    override fun invoke(): String {
        return "Deleted identity for $tag"
    }
}
