/*
 * Supplies a ScopeContext on demand to whatever holds an implementation.
 */
package unnamed

interface ScopeProvider {
    fun getScope(): ScopeContext
}
