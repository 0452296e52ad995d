package unnamed

/**
 * Matching is case-sensitive, so "get" counts as having a body.
 */
object HttpMethods {
    // Every method except GET and HEAD may carry a request body.
    @JvmStatic
    fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"
}
