/*
 * A case-insensitive substring test; a null search string or null extracted text never matches.
 */
package unnamed

class SubstringMatchPredicate(
    private val sub: String?,
    private val source: TextFilterSource<Any?>,
) : (Any?) -> Boolean {

    override fun invoke(t: Any?): Boolean {
        if (sub == null) {
            return false
        }
        return source.extractText(t)?.contains(sub, true) ?: false
    }
}
