/*
 * Builds the shared OkHttpClient; when an X509TrustManager is registered, it installs a socket
 * factory from an SSLContext initialized with only that trust manager.
 */
package app.common.mapping

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class SslClientModule : Mapper<OkHttpClient>() {
    @JvmField
    val protocol = "TLS"

    override fun map(di: DiContainer): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // the trust manager is optional; without it the default TLS setup is used
        val trustManager = runCatching { di.resolve(X509TrustManager::class) }.getOrNull()
        if (trustManager != null) {
            val sc = SSLContext.getInstance(protocol)
            sc.init(null, arrayOf<TrustManager>(trustManager), null)
            val sslSocketFactory = sc.socketFactory
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
        return builder.build()
    }
}
