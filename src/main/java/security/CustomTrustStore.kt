package security

import android.content.Context
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import ru.jalnotro.R

/**
 * Trust managers over the root certificates bundled as raw resources, for pages whose chain the
 * system store does not trust. Construction throws if a certificate cannot be read.
 */
class CustomTrustStore(context: Context) {

    val trustManagerFactory: TrustManagerFactory

    init {
        val factory = CertificateFactory.getInstance("X.509")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }
        CERTIFICATES.forEach { res ->
            context.resources.openRawResource(res).use { stream ->
                keyStore.setCertificateEntry(res.toString(), factory.generateCertificate(stream))
            }
        }
        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore) }
    }

    private companion object {
        val CERTIFICATES = intArrayOf(
            R.raw.class2root, R.raw.external, R.raw.gosu, R.raw.gosuslugi_rsa2022,
            R.raw.tls_external, R.raw.winca, R.raw.wincag2,
        )
    }
}
