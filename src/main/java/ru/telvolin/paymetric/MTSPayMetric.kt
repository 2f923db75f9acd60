package ru.telvolin.paymetric

import callback.EmptyCallback
import com.google.gson.GsonBuilder
import converter.JsonConverterFactory
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import app.session3.SessionData
import app.session3.UserInfo
import network.MetricApi
import network.MetricConfig
import network.RequestHeadersInterceptor
import network.Tls12SocketFactory
import network.TrustManagerImpl
import observe.ObserveSchedulers
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import retrofit2.Retrofit
import ru.telvolin.paymetric.network.EnvironmentHolder
import ru.telvolin.paymetric.network.PayMetricsLoggingInterceptor
import scheduler.WorkerSchedulers
import usecase.CreateDownloadingAppsNotificationChannelUseCase
import util.FunctionAdapter

/**
 * Process-wide state that pushEvent reads on every call; the API client is built once on first
 * use.
 */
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
     * @param type int - payment event type.
     * @param params[HashMap] - event parameters.
     */
    @JvmStatic
    fun pushEvent(type: Int, params: HashMap<String, Any>) {
        // Copy so adding userInfo never alters the caller's map.
        val pushParams = HashMap<String, Any>(params)
        pushParams["userInfo"] = userInfo
        // Without a projectId the event is silently dropped, before any client is built.
        val pr: SessionData = SessionData(
            projectId ?: return,
            type,
            appName,
            appVersion,
            pushParams
        )
        val appSessionId = pr.appSessionId
        val request = getPaySdkCoreApi().sendMetricEvent(appSessionId, pr)
        // Fails fast if no background scheduler is configured, before anything is subscribed.
        val scheduler = WorkerSchedulers.background ?: throw NullPointerException("scheduler is null")
        // Send in the background, deliver the result on the observing scheduler, ignore errors
        CompletableObserveOn(CompletableSubscribeOn(request, scheduler), ObserveSchedulers.get())
            .subscribe(CallbackCompletableObserver(EmptyCallback(), FunctionAdapter(0) { _: Throwable -> }))
    }

    private fun getPaySdkCoreApi(): MetricApi {
        // Built once and cached; later changes to environment do not affect an existing client.
        if (paySdkCoreApi == null) {
            if (environment == null) {
                environment = MetricConfig.MetricModeFalse()
            }
            val environment = environment
            val environmentHolder = EnvironmentHolder(
                requireNotNull(environment) { "Oops! Check Pay Metric Environment" }
            )
            val gson = GsonBuilder().create()
            val client = OkHttpClient.Builder().apply {
                c(80L, TimeUnit.SECONDS)
                f(80L, TimeUnit.SECONDS)
                h(80L, TimeUnit.SECONDS)
                a(RequestHeadersInterceptor())
                val e = environmentHolder.environment
                // Logging level follows the environment flag: ALL when logging is on, NONE
                // otherwise.
                val level = if (e.logging) PayMetricsLoggingInterceptor.Level.ALL else PayMetricsLoggingInterceptor.Level.NONE
                a(PayMetricsLoggingInterceptor(level))
                // Both MetricConfig modes take this branch, so the TLS 1.2 setup always applies.
                if (e is MetricConfig.MetricModeFalse || e is MetricConfig.MetricModeTrue) {
                    val TLS_12 = "TLSv1.2"

                    val sslContext = SSLContext.getInstance(TLS_12)
                    // Null arguments select the default key managers, trust managers and random
                    // source.
                    sslContext.init(null, null, null)
                    val sslSocketFactory = sslContext.socketFactory

                    this.sslSocketFactory(
                        Tls12SocketFactory(sslSocketFactory),
                        TrustManagerImpl()
                    )

                    val spec: ConnectionSpec? =
                        ConnectionSpec.Builder(ConnectionSpec.e)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build()

                    // The TLS 1.2 spec is tried first, with COMPATIBLE_TLS as the fallback.
                    connectionSpecs(
                        arrayListOf(
                            checkNotNull(spec),
                            ConnectionSpec.COMPATIBLE_TLS
                        )
                    )
                }
            }.build()
            paySdkCoreApi = Retrofit.Builder().apply {
                addConverterFactory(JsonConverterFactory.create(gson))
                addCallAdapterFactory(CreateDownloadingAppsNotificationChannelUseCase())
                this.client(client)
                // The base URL depends on the mode; Retrofit requires it to end in a slash.
                val baseUrl = when (environmentHolder.environment) {
                    is MetricConfig.MetricModeFalse -> "https://pay.example/api/"
                    is MetricConfig.MetricModeTrue -> "https://sandbox.pay.example/"
                }
                this.baseUrl(baseUrl)
            }
                .build()
                .create(MetricApi::class.java)
        }
        // Always non-null after the block above; the check only satisfies the type.
        return requireNotNull(paySdkCoreApi) { "Oops! Internal Error getPaySdkCoreApi()" }
    }
}
