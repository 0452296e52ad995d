/*
 * Describes an outgoing request by its type, method, URL, body, content type, parameters, headers,
 * optional timeout and path; getUrl may throw MalformedURLException.
 */
package unnamed

import java.net.MalformedURLException
import java.net.URL

interface RequestConfig {
    fun getType(): String
    fun getMethod(): String
    @Throws(MalformedURLException::class)
    fun getUrl(): URL
    fun getBody(): String
    fun getContentType(): String
    fun getParameters(): Map<String, String>
    fun getHeaders(): Map<String, String>
    fun getTimeout(): Int?
    fun getPath(): String
}
