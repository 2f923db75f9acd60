package ru.telvolin.paysdkcore.data.network

import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import payment.api.PaymentApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import store.SdkStore

/**
 * Builds the payment API client for a [NetworkConfig]: the stage URL when one is set, else the
 * production host ([SdkStore.productionUrl], [PRODUCTION_URL] unless the host sets another); its
 * mock interceptor first, then the SDK's headers and, when asked, logs.
 */
class NetworkClientBuilder(private val config: NetworkConfig) {

    fun build(): PaymentApi {
        val appSessionId = UUID.randomUUID().toString().replace("-", "")
        val client = OkHttpClient.Builder()
            .connectTimeout(80L, TimeUnit.SECONDS)
            .readTimeout(80L, TimeUnit.SECONDS)
            .writeTimeout(80L, TimeUnit.SECONDS)
            .apply { config.mockInterceptor?.let { addInterceptor(it) } }
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Requestor-Type", "SDK Android")
                    .header("Requestor-Version", "3.4.0")
                    .header("App-Session-id", appSessionId)
                    .apply {
                        SdkStore.requestorSubType?.let { header("Requestor-Sub-Type", it) }
                        SdkStore.requestorName?.let { header("Requestor-Name", it) }
                        if (request.header("Request-Id") == null) header("Request-Id", UUID.randomUUID().toString())
                    }
                    .build())
            }
            .addInterceptor(HttpLoggingInterceptor().setLevel(
                if (config.showLog) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
            .build()
        return Retrofit.Builder()
            .baseUrl((config as? NetworkConfig.StageNetworkConfig)?.stageUrl ?: SdkStore.productionUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PaymentApi::class.java)
    }

    companion object {
        const val PRODUCTION_URL = "https://pay.example/api/"
    }
}
