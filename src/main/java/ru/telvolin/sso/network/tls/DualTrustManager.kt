/*
 * Combines the system trust manager with an optional one built from app certificates. Each check
 * tries the default first and consults the custom manager only when the default rejects the chain.
 * Server checks go through the host-aware extensions with a fixed login host.
 */
package ru.telvolin.sso.network.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

@SuppressLint("CustomX509TrustManager")
internal class DualTrustManager(
    private val defaultTrustManager: X509TrustManager,
    private val customTrustManager: X509TrustManager?
) : X509TrustManager {

    private val defaultExtensions = X509TrustManagerExtensions(defaultTrustManager)
    private val customExtensions = customTrustManager?.let { X509TrustManagerExtensions(it) }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        try {
            defaultTrustManager.checkClientTrusted(chain, authType)
        } catch (e: CertificateException) {
            // With no custom manager the default's exception is rethrown; otherwise any exception
            // from the custom manager propagates instead.
            customTrustManager?.checkClientTrusted(chain, authType) ?: throw e
        }
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        try {
            defaultExtensions.checkServerTrusted(chain, authType, LOGIN_HOST)
        } catch (e: CertificateException) {
            val custom = customExtensions?.checkServerTrusted(chain, authType, LOGIN_HOST)
            // On success the extension returns a non-null list, so null here means there is no
            // custom manager.
            if (custom == null) throw e
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val list = ArrayList<X509Certificate>()
        // Issuers of both managers are joined without removing duplicates.
        list.addAll(defaultTrustManager.acceptedIssuers)
        val custom = customTrustManager
        if (custom != null) {
            list.addAll(custom.acceptedIssuers)
        }
        return list.toTypedArray()
    }

    private companion object {
        const val LOGIN_HOST = "login.example"
    }
}
