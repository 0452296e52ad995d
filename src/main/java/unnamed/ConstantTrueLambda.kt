/*
 * A stateless function object whose every call returns true.
 */
package unnamed

internal object ConstantTrueLambda : () -> Boolean {
    override fun invoke() = true
}
