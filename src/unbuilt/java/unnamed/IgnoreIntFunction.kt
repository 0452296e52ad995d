/*
 * Shared one-argument function object that accepts an Int and does nothing with it.
 */
package unnamed

class IgnoreIntFunction : LambdaBase(1), (Int) -> Unit {

    override fun invoke(value: Int) {
        // The value is ignored.
    }

    companion object {
        @JvmField
        val INSTANCE = IgnoreIntFunction()
    }
}
