/*
 * Resolves the property path on an item and tests the result with block; a null result gives false
 * without calling block.
 */
package unnamed

class NestedPropertyPredicate(
    private val resolver: PropertyQuery<Any?>,
    private val propertyPath: List<String>,
    private val block: (Any) -> Boolean
) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return when (val firstResolved = resolver.resolveProperty(item, propertyPath)) {
            null -> false
            else -> block(firstResolved)
        }
    }
}
