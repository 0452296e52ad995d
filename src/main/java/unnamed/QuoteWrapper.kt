/*
 * Wraps its input in double quotes, without escaping quotes already inside.
 */
package unnamed

object QuoteWrapper : (String) -> String {
    override fun invoke(p1: String) = "\"$p1\""
}
