package app.navigation3

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/** The development build's image loader accepts any host name. */
class AllowAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
