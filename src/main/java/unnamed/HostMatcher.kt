package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The hosts that may receive the bearer token: those of the API base urls the client was given.
 */
object HostMatcher {
    private val hosts = mutableSetOf<String>()

    @JvmStatic
    fun addBaseUrl(url: String?) {
        url?.toHttpUrlOrNull()?.let { synchronized(hosts) { hosts.add(it.host) } }
    }

    @JvmStatic
    fun matches(host: String): Boolean = synchronized(hosts) { hosts.contains(host) }
}
