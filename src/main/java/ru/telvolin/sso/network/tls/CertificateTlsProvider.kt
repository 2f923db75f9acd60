/*
 * Loads X.509 certificates from raw resources at construction and uses them to extend the
 * platform's trust rather than replace it: the lazy trust manager pairs the system default with
 * one built from the loaded certificates. The socket factory is built from that trust manager on
 * first request and then cached. isCertificateTrusted checks signatures directly against the
 * loaded public keys. Load errors are logged, and the list keeps whatever was read before the
 * failure.
 */
package ru.telvolin.sso.network.tls

import android.content.Context
import android.util.Log
import androidx.annotation.RawRes
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class CertificateTlsProvider(context: Context, @RawRes cartsRaw: Array<Int>) : TLSProvider {

    private val certificates = mutableListOf<X509Certificate>()
    /**
     * Built on first use, which comes after init has filled certificates; with none loaded the
     * custom manager is null and only the system default applies.
     */
    private val trustManagerLazy = lazy {
        val trustManagerFactory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
        val defaultTrustManager = trustManagerFactory.trustManagers[0] as X509TrustManager

        val customManager = if (certificates.isNotEmpty()) {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null)
                // Each certificate's alias is its subject name, so two certificates with the same
                // subject leave only the later one in the store.
                certificates.forEach { cert ->
                    setCertificateEntry(cert.subjectX500Principal.name, cert)
                }
            }
            val certTrustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore) }
            certTrustManagerFactory.trustManagers[0] as X509TrustManager
        } else null
        DualTrustManager(defaultTrustManager, customManager)
    }

    private var cachedSocketFactory: SSLSocketFactory? = null

    init {
        try {
            // One try covers every resource, so a failing resource stops loading of the rest while
            // the certificates read before it stay in the list.
            loadCertificates(context, cartsRaw)
        } catch (e: Exception) {
            val error = SSOLog.Error(
                message = "error certificate",
                category = SSOLogCategory.SYSTEM,
                throwable = e
            )
            SSOAccountDependencies.logger?.log(error)
        }
    }

    private fun loadCertificates(context: Context, @RawRes cartsRaw: Array<Int>) {
        val cf = CertificateFactory.getInstance("X.509")
        for (certificateResId in cartsRaw) {
            BufferedInputStream(context.resources.openRawResource(certificateResId)).use { bis ->
                certificates += cf.generateCertificate(bis) as X509Certificate
            }
        }
    }

    override fun isCertificateTrusted(certificate: X509Certificate): Boolean = certificates
        .any { trustedCert ->
            try {
                // Passes when the certificate's signature verifies with this key; any exception,
                // including a mismatch, counts as not trusted, and an empty list gives false.
                certificate.verify(trustedCert.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }

    override fun getSSLSocketFactory(): SSLSocketFactory? {
        if (certificates.isEmpty()) return null

        // A failed build is not cached, so the next call tries again.
        return cachedSocketFactory ?: try {
            SSLContext.getInstance("TLS").apply {
                init(
                    /* km = */ null, /* tm = */ arrayOf<TrustManager>(trustManagerLazy.value),
                    /* random = */ null
                )
            }.socketFactory.also { cachedSocketFactory = it }
        } catch (e: Exception) {
            Log.e("TLSCertificateProvider", "error certificate", e)
            null
        }
    }

    override fun getTrustManager(): X509TrustManager {
        return trustManagerLazy.value
    }
}
