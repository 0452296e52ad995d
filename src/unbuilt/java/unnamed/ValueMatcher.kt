package unnamed

/**
 * Matches a String against the target value
 */
class ValueMatcher(val owner: ValueReader<Any?>,
                   val value: String?
) : LambdaBase(1), OneArgFunction<Any?, Boolean> {
    override fun invoke(input: Any?): Boolean {
        // A null value matches only when the read result is also null.
        return ValueReader.read(owner,input) == value
    }
}
