/*
 * Provides an SSLSocketFactory that builds a TLSv1.2 SSLContext around the platform's default X509
 * trust manager and delegates socket creation to that context's factory. Every createSocket
 * overload passes its result through enableTls12, which leaves only TLSv1.2 enabled on SSL
 * sockets. Cipher suite queries are forwarded unchanged. The trust manager is resolved lazily
 * once, during construction.
 */
package com.quarelix.android.common.tls.okhttp3

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.TlsVersion

class TLS12SocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class) constructor() :
    SSLSocketFactory() {
    private val internalSSLSocketFactory: SSLSocketFactory
    /**
     * Must stay above the init block, since property initializers and init blocks run in
     * declaration order and init reads trustManager through this lazy.
     */
    private val trustManagerLazy: Lazy<X509TrustManager> = lazy {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast picks the KeyStore overload of init; a null KeyStore makes the factory use the
        // system default trust store.
        trustManagerFactory.init(null as KeyStore?)
        // first throws NoSuchElementException if no X509TrustManager is present, which makes
        // construction fail.
        trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    init {
        val sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
        // Null key managers mean no client certificate is offered, and a null SecureRandom uses
        // the default source.
        sslContext.init(null, arrayOf(trustManager), null)
        internalSSLSocketFactory = sslContext.socketFactory
    }

    private fun enableTls12(socket: Socket): Socket {
        // Non-SSL sockets pass through unchanged.
        if (socket is SSLSocket) {
            socket.enabledProtocols = arrayOf(TlsVersion.TLS_1_2.javaName)
        }
        return socket
    }

    private val trustManager: X509TrustManager
        get() = trustManagerLazy.value

    override fun getDefaultCipherSuites(): Array<String> {
        return internalSSLSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return internalSSLSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket())
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: String, port: Int,
        localHost: InetAddress, localPort: Int
    ): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress, port: Int,
        localAddress: InetAddress, localPort: Int
    ): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(socket, host, port, autoClose))
    }
}
