/*
 * Predicate that resolves a property path on a source and compares the value with a literal. The
 * query helper reads the value as text, number or boolean, depending on the literal's kind.
 */
package unnamed

class PropertyComparisonPredicate(
    private val propertyPath: List<String>,
    private val comparison: QueryTerm.Literal,
    private val p: PropertyQuery<Any?>
) : (PropertySource?) -> Boolean {
    override fun invoke(source: PropertySource?): Boolean {
        // A null source never matches, not even a NullLiteral.
        if (source == null) {
            return false
        }
        val current: Any? = source.resolve(propertyPath)
        // Number and float literals are both compared through numberOf, and NullLiteral matches
        // only when the path resolves to null.
        return when (comparison) {
            is QueryTerm.Literal.TextLiteral -> (p.textOf(current) == comparison.value)
            is QueryTerm.Literal.NumberLiteral -> (p.numberOf(current) == comparison.value)
            is QueryTerm.Literal.FloatLiteral -> (p.numberOf(current) == comparison.value)
            is QueryTerm.Literal.BooleanLiteral -> (p.booleanOf(current) == comparison.value)
            is QueryTerm.Literal.NullLiteral -> (current == null)
            else -> {
                throw IllegalArgumentException("invalid property type when comparing properties [${this.comparison}]")
            }
        }
    }
}
