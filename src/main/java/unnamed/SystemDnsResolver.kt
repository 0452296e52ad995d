/*
 * Resolves a host name through the platform lookup, returning all found addresses and reporting
 * any failure as UnknownHostException.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

class SystemDnsResolver : HostResolver {
    /**
     * Resolve the host name to list of InetAddress
     */
    @Throws(UnknownHostException::class)
    override fun resolve(hostname: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(hostname)
            return addresses.toList()
        } catch (e: NullPointerException) {
            val ex = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            ex.initCause(e)
            throw ex
        }
    }
}
