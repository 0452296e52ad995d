package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves host names to IP addresses.
 */
interface HostResolver {

    /**
     * Returns the IP addresses of `hostname`.
     */
    @Throws(UnknownHostException::class)
    fun resolve(hostname: String): List<InetAddress>

    /**
     * DEFAULT is one shared SystemDnsResolver, created when the companion initializes.
     */
    companion object {
        /** The default resolver. */
        val DEFAULT: HostResolver = SystemDnsResolver()
    }
}
