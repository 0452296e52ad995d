/*
 * Describes one HTTP call to a path under the configured base URL and carries it through a
 * send-and-evaluate cycle. The caller sets headers and query parameters and calls openConnection,
 * which returns a connection with those applied and any JSON body already written. The caller then
 * passes that connection to processResponse. processResponse records the response code and body
 * and moves the request to Complete, PendingRetry or Failed. The attempt counter lives on the
 * instance, so reusing the same object for each retry is what bounds the 429 retries.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

open class HttpRequest(
    private val path: String,
    private val method: HttpMethod,
    timestamp: Long? = null,
    guid: String? = null
) : RequestConfig {

    /**
     * This is the identity key for equals and hashCode. A caller-supplied guid lets a recreated
     * request compare equal to an earlier one.
     */
    private val uuid = guid ?: UUID.randomUUID().toString()
    private val type = path
    private var state: RequestState = RequestState.Unsent
    private val methodName = method.name
    private var headers: Map<String, String> = mapOf()
    private var queryParams: Map<String, String> = mapOf()
    /**
     * The creation time is read from the shared clock when no timestamp is passed, and it is only
     * used by toString.
     */
    private val timestamp: Long = timestamp ?: RuntimeConfig.clock.now()
    /**
     * Counts the 429 responses seen by processResponse; nothing here resets it.
     */
    private var attempts: Int = 0
    private var responseCode: Int? = null
    private var body: JSONObject? = null
    private var responseBody: String? = null
    /**
     * The response codes treated as success, 200 to 299 inclusive; a subclass can replace them by
     * overriding getRetryPolicy.
     */
    private val retryPolicy: IntRange = 200 until 300

    enum class RequestState {
        Unsent,
        Inflight,
        PendingRetry,
        Complete,
        Failed
    }

    override fun getHeaders(): Map<String, String> {
        return this.headers
    }

    override fun getMethod(): String? {
        return this.responseBody
    }

    override fun getMethodName(): String {
        return this.methodName
    }

    override fun getParameters(): Map<String, String> {
        return this.queryParams
    }

    override fun getPath(): String? {
        return this.state.name
    }

    override fun getTimeout(): Int? {
        return this.responseCode
    }

    @Throws(MalformedURLException::class)
    override fun getUrl(): URL {
        val baseUrlString = RuntimeConfig.config.baseUrl
        // Pairs are joined as key=value with &, so base B, path p and parameters {a=1, b=2} give
        // B/p?a=1&b=2; with no parameters the ? is left off.
        val query = getParameters().map { (key, value) ->
            "$key=$value"
        }.joinToString("&")
        return if (query.isEmpty()) {
            URL("$baseUrlString/${this.path}")
        } else {
            URL("$baseUrlString/${this.path}?$query")
        }
    }

    override fun getBody(): String? {
        val body = this.body
        return body?.let {
            return it.toString()
        }
    }

    override fun hashCode(): Int {
        return this.uuid.hashCode()
    }

    /**
     * Equal exactly when the uuids match; anything that is not an HttpRequest falls back to the
     * default equality.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is HttpRequest -> this.uuid == other.uuid
            else -> super.equals(other)
        }
    }

    open fun getRetryPolicy(): IntRange {
        return this.retryPolicy
    }

    @Throws(IOException::class)
    fun openConnection(): HttpURLConnection {
        val url = getUrl()
        // Only http and https are accepted; any other protocol throws IOException before anything
        // is sent.
        val urlConnection = when (url.protocol) {
            "https" -> FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
            "http" -> FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            else -> throw IOException("Invalid URL protocol")
        }
        // Headers and method are set before the output stream is opened, because HttpURLConnection
        // rejects request setup once it has connected.
        getHeaders().forEach { (header, value) ->
            urlConnection.setRequestProperty(header, value)
        }
        urlConnection.requestMethod = this.method.name
        urlConnection.readTimeout = RuntimeConfig.config.timeout
        urlConnection.connectTimeout = RuntimeConfig.config.timeout
        // With a body, output is enabled and the JSON text is written as UTF-8; without one,
        // nothing is written.
        this.body?.toString()?.let { requestBody ->
            urlConnection.doOutput = true
            val outputWriter = BufferedWriter(
                OutputStreamWriter(
                    urlConnection.outputStream,
                    Charsets.UTF_8
                )
            )
            // use closes the writer, and with it the connection's output stream, so the whole body
            // is sent before the response is read.
            outputWriter.use {
                it.write(requestBody)
            }
        }
        return urlConnection
    }

    @Throws(IOException::class)
    open fun processResponse(urlConnection: HttpURLConnection): RequestState {
        // Failed is the default, so any code outside the success range ends as Failed, and so does
        // a 429 once the retry budget is spent.
        var newState: RequestState = RequestState.Failed
        val responseCode: Int? = urlConnection.responseCode
        this.responseCode = responseCode
        // attempts grows only on a 429, since && stops early otherwise; with maxRetries 2, the
        // first two 429s give PendingRetry and the third gives Failed.
        if (responseCode != null && getRetryPolicy().contains(
                responseCode
            )
        ) {
            newState = RequestState.Complete
        } else if (responseCode != null && responseCode == 429 && ++this.attempts <= RuntimeConfig.config
                .maxRetries
        ) {
            newState = RequestState.PendingRetry
        }
        this.updateState(newState)

        // A successful body comes from inputStream and any other from errorStream; when that
        // stream is null, responseBody becomes null.
        val inputStream = if (this.state == RequestState.Complete) urlConnection.inputStream else urlConnection.errorStream
        this.responseBody = inputStream?.let { stream ->
            BufferedReader(
                InputStreamReader(stream)
            ).use { it.readText() }
        }

        return this.state
    }

    override fun getType(): String {
        return this.type
    }

    /**
     * Replaces the whole header map rather than merging into it.
     */
    open fun setHeaders(headers: Map<String, String>) {
        this.headers = headers
    }

    open fun setQueryParams(queryParams: Map<String, String>) {
        this.queryParams = queryParams
    }

    /**
     * processResponse assigns only Complete, PendingRetry or Failed, so other states such as
     * Inflight are reached only through calls to this method.
     */
    fun updateState(newState: RequestState) {
        if (this.state == newState) return
        this.state = newState
        if (this.state == RequestState.Inflight) {
            RuntimeConfig.clock.now()
        } else if (this.state in listOf(RequestState.Complete, RequestState.Failed)) {
            RuntimeConfig.clock.now()
        }
    }

    /**
     * Final, so subclasses cannot change it; it renders class name, path, method, creation time,
     * uuid, headers, query and body as one JSON object.
     */
    final override fun toString(): String {
        val headers = JSONObject(getHeaders())
        val query = JSONObject(getParameters())
        return JSONObject()
            .accumulate("request_type", this::class.simpleName)
            .accumulate("url_path", this.path)
            .accumulate("method", this.method.name)
            .accumulate("time", this.timestamp)
            .accumulate("uuid", this.uuid)
            .accumulate("headers", headers)
            .accumulate("query", query)
            .accumulate("body", this.body)
            .toString()
    }

    companion object {
        /**
         * Drops null values and empty strings, and drops empty maps unless addNull is true; (a to
         * "", b to emptyMap(), c to 1) gives {c=1}, or {b={}, c=1} with addNull. Duplicate keys
         * keep the last pair, as mapOf does.
         */
        fun filterNonEmpty(pairs: Array<Pair<String, Any?>>, addNull: Boolean): Map<String, Any?> {
            return mapOf(*pairs).mapNotNull { (key, value) ->
                val nonEmptyValue = when (value) {
                    is Map<*, *> -> if (addNull || value.isNotEmpty()) value else null
                    is String -> if (value.isNotEmpty()) value else null
                    else -> value
                }
                nonEmptyValue?.let { key to it }
            }.toMap()
        }
    }
}
