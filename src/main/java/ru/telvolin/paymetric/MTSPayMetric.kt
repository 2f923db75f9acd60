/*
 * Sends payment analytics events to a remote metrics service through a Retrofit client built on
 * first use. Callers set the public fields, at least projectId, before calling pushEvent, which
 * copies the parameters, adds userInfo, wraps them in SessionData and sends them through the
 * MetricApi from getPaySdkCoreApi. That method builds the OkHttp and Retrofit stack once and
 * caches it in paySdkCoreApi. The environment seen at that first build fixes logging and the base
 * URL, so later changes to environment have no effect while the cached client exists.
 */
package ru.telvolin.paymetric

import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import app.session3.SessionData
import app.session3.UserInfo
import network.MetricApi
import network.MetricConfig
import network.RequestHeadersInterceptor
import network.Tls12SocketFactory
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.telvolin.paymetric.network.EnvironmentHolder
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.KeyStore

object MTSPayMetric {
    @JvmField
    var paySdkCoreApi: MetricApi? = null
    @JvmField
    var projectId: Int? = null
    @JvmField
    var appName: String? = null
    @JvmField
    var appVersion: String? = null
    @JvmField
    var environment: MetricConfig? = null
    @JvmField
    var userInfo: UserInfo = UserInfo(null, null)
    @JvmField
    var sessionId: String? = null

    /**
     * Push payment events to Pay Metric.
     * @param eventId int - payment event type.
     * @param eventParams[Map] - event parameters.
     */
    @JvmStatic
    fun pushEvent(eventId: Int, eventParams: Map<String, Any>) {
        // Copied so that adding userInfo leaves the caller's map unchanged; a caller key named
        // userInfo is overwritten.
        val pushParams = HashMap<String, Any>(eventParams)
        pushParams["userInfo"] = userInfo
        // The elvis return ends pushEvent silently when projectId is null, before any network
        // setup.
        val pr: SessionData = SessionData(
            projectId ?: return,
            eventId,
            appName,
            appVersion,
            pushParams
        )
        val appSessionId = pr.getAppSessionId()
        // On the first event the client is built here on the calling thread; only the request
        // itself moves to the io scheduler.
        val request = getPaySdkCoreApi().sendMetricEvent(appSessionId, pr)
        // Send in the background, deliver the result on the main thread, ignore errors
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { _: Throwable -> })
    }

    /**
     * Builds the API once and caches it in paySdkCoreApi; every later call returns the cached
     * instance unchanged.
     */
    private fun getPaySdkCoreApi(): MetricApi {
        if (paySdkCoreApi == null) {
            if (environment == null) {
                environment = MetricConfig.MetricModeFalse()
            }
            // The local copy allows a smart cast; requireNotNull cannot fail because a default was
            // just assigned if needed.
            val environment = environment
            val environmentHolder = EnvironmentHolder(
                requireNotNull(environment) { "Oops! Check Pay Metric Environment" }
            )
            val gson = GsonBuilder().create()
            val client = OkHttpClient.Builder().apply {
                // Connect, read and write each wait up to 80 seconds before the call fails.
                connectTimeout(80L, TimeUnit.SECONDS)
                readTimeout(80L, TimeUnit.SECONDS)
                writeTimeout(80L, TimeUnit.SECONDS)
                addInterceptor(RequestHeadersInterceptor())
                val e = environmentHolder.environment
                // Logging level follows the environment flag: BODY when logging is on, NONE
                // otherwise.
                val level = if (e.logging) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                addInterceptor(HttpLoggingInterceptor().setLevel(level))
                // The base URL when below covers just these two kinds, so this TLS setup runs for
                // every environment that gets that far.
                if (e is MetricConfig.MetricModeFalse || e is MetricConfig.MetricModeTrue) {
                    val TLS_12 = "TLSv1.2"

                    val sslContext = SSLContext.getInstance(TLS_12)
                    // Null key managers, trust managers and random source make the context use the
                    // platform defaults.
                    sslContext.init(null, null, null)
                    val sslSocketFactory = sslContext.socketFactory

                    // Wraps the default factory in Tls12SocketFactory and pairs it with the
                    // platform's default X509 trust manager, taken from a TrustManagerFactory
                    // initialised with a null KeyStore.
                    this.sslSocketFactory(
                        Tls12SocketFactory(sslSocketFactory),
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                            .apply { init(null as KeyStore?) }.trustManagers.first() as X509TrustManager
                    )

                    val spec: ConnectionSpec? =
                        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build()

                    // OkHttp tries the TLS 1.2-only MODERN_TLS spec first and falls back to
                    // COMPATIBLE_TLS.
                    connectionSpecs(
                        arrayListOf(
                            checkNotNull(spec),
                            ConnectionSpec.COMPATIBLE_TLS
                        )
                    )
                }
            }.build()
            paySdkCoreApi = Retrofit.Builder().apply {
                addConverterFactory(GsonConverterFactory.create(gson))
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                this.client(client)
                // The URL is chosen once from the environment captured at build time.
                val baseUrl = when (environmentHolder.environment) {
                    is MetricConfig.MetricModeFalse -> "https://pay.example/api/"
                    is MetricConfig.MetricModeTrue -> "https://sandbox.pay.example/"
                }
                this.baseUrl(baseUrl)
            }
                .build()
                .create(MetricApi::class.java)
        }
        // Cannot fail after the build above; when a cached client already exists, only this line
        // runs.
        return requireNotNull(paySdkCoreApi) { "Oops! Internal Error getPaySdkCoreApi()" }
    }
}
