/*
 * Reports whether an ErrorDetails carries a body, a cause or a response.
 */
package unnamed

fun ErrorDetails.hasAnyContent(): Boolean {
    return body != null || cause != null || response != null
}
