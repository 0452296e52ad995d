/*
 * Contract for storing a value under a semantics key whose type parameter fixes the value's type.
 */
package unnamed

internal interface PropertySetter {
    fun <T> setValue(key: SemanticsKey<T>, value: T)
}
