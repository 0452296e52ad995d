/*
 * State that always resolves to the value it was constructed with.
 */
package unnamed

internal class ValueHolderState(val value: StateValue) : ValueStateBase(null) {
    override fun resolveValue(): StateValue {
        return value
    }
}
