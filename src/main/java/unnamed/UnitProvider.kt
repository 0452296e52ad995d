/*
 * Zero-argument function object that does nothing and returns Unit.
 */
package unnamed

object UnitProvider : () -> Unit {

    override fun invoke() = Unit
}
