/*
 * Implements TLSProvider with no socket factory, no trust manager, and a check that answers false
 * for every certificate.
 */
package ru.telvolin.sso.network.tls

import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal class NullTlsProvider : TLSProvider {


    override fun getSSLSocketFactory(): SSLSocketFactory? = null

    override fun getTrustManager(): X509TrustManager? = null

    override fun isCertificateTrusted(certificate: X509Certificate): Boolean = false
}
