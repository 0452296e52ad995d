/*
 * Single-method interface, so a lambda can build a possibly null Request.
 */
package unnamed

fun interface RequestFactory {
    fun createRequest(
        version: Int,
        appVersionField: Any?,
        headers: List<Header?>?
    ): Request?
}
