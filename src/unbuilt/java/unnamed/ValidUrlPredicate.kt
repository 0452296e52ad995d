/*
 * A URL counts as valid when UrlValidator accepts it after surrounding whitespace is trimmed.
 */
package unnamed

object ValidUrlPredicate : (String) -> Boolean {
    override fun invoke(url: String): Boolean = UrlValidator.isValid(url.trim())
}
