/*
 * A scope provider whose scope is the shared EmptyScopeContext object.
 */
package unnamed

internal object DefaultContextProvider : ScopeProvider {
    override val scope: ScopeContext = EmptyScopeContext
}
