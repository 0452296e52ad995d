/*
 * ResultProvider whose resolve returns null for every request and scope.
 */
package unnamed

class NullResultProvider : ResultProvider {
    override fun resolve(id: ResolveRequest, scope: ResolveContext): ResolveResult? {
        return null
    }
}
