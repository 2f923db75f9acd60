/*
 * Delegates all socket creation to a wrapped SSLSocketFactory and narrows each returned SSL
 * socket's enabled protocols to TLS 1.2. Cipher suite queries pass straight through, so only the
 * protocol list changes.
 */
package network

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** Wraps [base] and restricts every created SSL socket to TLS 1.2. */
class Tls12SocketFactory(
    private val base: SSLSocketFactory
) : SSLSocketFactory() {

    /**
     * Single entry, so sockets enable TLS 1.2 and no other version, even when the base factory
     * enabled more.
     */
    private val protocols = arrayOf("TLSv1.2")

    override fun createSocket(
        host: String?,
        port: Int,
    ): Socket = base.createSocket(host, port).apply { applyProtocols() }

    override fun getDefaultCipherSuites(): Array<String> = base.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = base.supportedCipherSuites

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int,
    ): Socket = base.createSocket(host, port, localHost, localPort).apply { applyProtocols() }

    override fun createSocket(
        host: InetAddress?,
        port: Int,
    ): Socket = base.createSocket(host, port).apply { applyProtocols() }

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int,
    ): Socket = base.createSocket(address, port, localAddress, localPort).apply { applyProtocols() }

    /**
     * Layers TLS over the existing socket s; autoClose decides whether closing the returned socket
     * also closes s.
     */
    override fun createSocket(
        s: Socket?,
        host: String?,
        port: Int,
        autoClose: Boolean,
    ): Socket = base.createSocket(s, host, port, autoClose).apply { applyProtocols() }

    /**
     * Non-SSL sockets from the base factory are returned unchanged, since only SSLSocket exposes
     * enabledProtocols.
     */
    private fun Socket.applyProtocols() {
        if (this is SSLSocket) enabledProtocols = protocols
    }
}
