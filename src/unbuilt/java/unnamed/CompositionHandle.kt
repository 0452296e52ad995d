/*
 * Contract for a composition that takes content, reports pending work and can be disposed.
 */
package unnamed

interface CompositionHandle {
    fun hasInvalidations(): Boolean
    fun dispose()
    fun setContent(content: (ComposeScope, Int) -> Unit)
    fun hasPendingChanges(): Boolean
}
