/*
 * Function object that returns a ValuePair's second component, which is a map.
 */
package unnamed

object MapValueSelector : (ValuePair<*, Map<*, *>>) -> Map<*, *> {
    override fun invoke(value: ValuePair<*, Map<*, *>>) = value.second
}
