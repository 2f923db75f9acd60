/*
 * Validates TLS certificate chains against two trust managers: one backed by the platform's
 * default trust store, and one backed by an in-memory KeyStore filled with X.509 certificates read
 * from raw app resources. A server chain is checked first by the resource-based manager. If that
 * throws, the default manager checks it, and the chain is rejected only when both throw.
 * Hostname-aware checks use the host that logHostname stored for the calling thread, so
 * logHostname must run on that same thread before checkServerTrusted. Accepted issuers combine
 * both managers' lists.
 */
package ru.telvolin.analytics.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.X509TrustManagerExtensions
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import ru.telvolin.analytics.sdk.logger.Logger

@SuppressLint("CustomX509TrustManager")
internal class CombinedTrustManager(context: Context) : CustomTrustManager {

    /**
     * Initialising with a null KeyStore loads the system's default trust anchors; the cast assumes
     * the first manager returned is an X509TrustManager and throws ClassCastException otherwise.
     */
    private val defaultTm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply {
            init(null as KeyStore?)
        }
        .trustManagers
        .first() as X509TrustManager

    private val defaultExtensions = X509TrustManagerExtensions(defaultTm)

    /**
     * Built once at construction: load(null, null) creates an empty store, which must happen
     * before entries can be set, and each certificate is stored under its map key as alias.
     */
    private val customTm: X509TrustManager = run {
        val certificates = loadCertificates(
            certificateMap = CertificateRawResources.getRawCertificates(),
            context = context
        )
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            certificates.forEach { setCertificateEntry(it.key, it.value) }
        }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(keyStore)
        tmf.trustManagers.first() as X509TrustManager
    }

    private val customExtensions = X509TrustManagerExtensions(customTm)

    /**
     * Per-thread storage, so handshakes on different threads keep their own host; a thread that
     * never called logHostname reads null here.
     */
    private val currentHostname = ThreadLocal<String>()

    override fun logHostname(serverHostname: String) {
        currentHostname.set(serverHostname)
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        val result = runCatching {
            customTm.checkClientTrusted(chain, authType)
        }
        if (result.isFailure) {
            runCatching {
                defaultTm.checkClientTrusted(chain, authType)
            }.onFailure { err ->
                Logger.v(TAG, "Check client trusted cert error:$err")
            }
        }
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        val host = currentHostname.get()
        val result = runCatching {
            customExtensions.checkServerTrusted(chain, authType, host)
        }
        if (result.isFailure) {
            runCatching {
                defaultExtensions.checkServerTrusted(chain, authType, host)
            }.onFailure { err ->
                Logger.v(TAG, "Check server trusted cert error host:$host, err:$err")
                // Neither trust manager accepted the chain: reject it
                throw err
            }
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // The resulting array lists the custom issuers first, then the default ones, and keeps any
        // duplicates.
        return customTm.let { it.acceptedIssuers + defaultTm.acceptedIssuers }
    }

    private companion object {
        private const val TAG = "NETWORK"

        private fun loadCertificates(
            certificateMap: HashMap<String, Int>,
            context: Context
        ): LinkedHashMap<String, Certificate> {
            val x509Factory = CertificateFactory.getInstance("X.509")
            val resultMap = linkedMapOf<String, Certificate>()
            certificateMap.forEach {
                val certificate = context.resources.openRawResource(it.value).use { inputStream ->
                    x509Factory.generateCertificate(inputStream)
                }
                resultMap[it.key] = certificate
            }
            return resultMap
        }
    }
}
