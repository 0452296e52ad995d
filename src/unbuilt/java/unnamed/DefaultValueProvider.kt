/*
 * Zero-argument function object returning EmptyValue, shared through the single INSTANCE.
 */
package unnamed

class DefaultValueProvider : LambdaBase(0), () -> Any {

    override fun invoke(): Any = EmptyValue

    companion object {
        @JvmField
        val INSTANCE = DefaultValueProvider()
    }
}
