/*
 * Resolves a property path on a source and matches if any listed predicate accepts the value. A
 * null source, a null value or an empty predicate list gives false.
 */
package unnamed

class PropertyPredicate(
    private val propertyPath: List<String>,
    private val predicates: List<(Any) -> Boolean>
) : (PropertySource?) -> Boolean {
    override fun invoke(source: PropertySource?): Boolean =
            when (source) {
                null -> false
                else -> when (val value = source.resolve(propertyPath)) {
                    null -> false
                    else -> predicates.any { predicate -> predicate(value) }
                }
            }
}
