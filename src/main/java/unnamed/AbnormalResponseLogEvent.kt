/*
 * Bundles a response's status code, URL and header text as one value.
 */
package unnamed

data class AbnormalResponseLogEvent(val code: Int, val url: String, val header: String)
