/*
 * Wraps another SSLSocketFactory so that each socket it creates is limited to TLS 1.2. Every
 * createSocket overload delegates to base with the same arguments and then passes the socket
 * through enableTls12. Cipher suite queries are answered by base unchanged.
 */
package app.network2

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class Tls12SocketFactory(private val base: SSLSocketFactory) : SSLSocketFactory() {
    /**
     * One array instance is assigned to every socket this factory produces.
     */
    private val TLS_V12_ONLY = arrayOf("TLSv1.2")

    // Restricts an SSL socket to TLS 1.2
    fun enableTls12(s: Socket?) {
        // A socket that is not an SSLSocket is returned without changes.
        if (s is SSLSocket) {
            // setEnabledProtocols throws IllegalArgumentException if the socket does not support
            // TLSv1.2, and that exception propagates out of createSocket.
            s.enabledProtocols = TLS_V12_ONLY
        }
    }
    override fun getDefaultCipherSuites(): Array<String> {
        return base.defaultCipherSuites
    }
    override fun getSupportedCipherSuites(): Array<String> {
        return base.supportedCipherSuites
    }
    @Throws(IOException::class)
    override fun createSocket(
        s: Socket?, host: String?, port: Int,
        autoClose: Boolean
    ): Socket {
        // Layers over the existing socket s. autoClose decides whether closing the returned socket
        // also closes s.
        return base.createSocket(s, host, port, autoClose).apply { enableTls12(this) }
    }
    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String?, port: Int): Socket {
        return base.createSocket(host, port).apply { enableTls12(this) }
    }
    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(
        host: String?, port: Int,
        localHost: InetAddress?, localPort: Int
    ): Socket {
        return base.createSocket(host, port, localHost, localPort).apply { enableTls12(this) }
    }
    @Throws(IOException::class)
    override fun createSocket(
        host: InetAddress?, port: Int
    ): Socket {
        return base.createSocket(host, port).apply { enableTls12(this) }
    }
    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress?, port: Int,
        localAddress: InetAddress?, localPort: Int
    ): Socket {
        return base.createSocket(address, port, localAddress, localPort).apply { enableTls12(this) }
    }
}
