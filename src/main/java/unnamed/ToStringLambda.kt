/*
 * Converts a captured value to text when invoked; a null value gives "null".
 */
package unnamed

internal class ToStringLambda(private val value: Any?) :
    () -> String {
    override fun invoke() = value.toString()
}
