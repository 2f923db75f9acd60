/*
 * Stamps each outgoing OkHttp request with the device's Android API level as a header, then
 * forwards it down the chain.
 */
package ru.jalnotro.network.data.auth

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class AndroidSdkLevelInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any earlier value under this name, so requests carry one copy.
        val request = chain.request().newBuilder()
            .header(SDK_LEVEL, Build.VERSION.SDK_INT.toString())
            .build()
        return chain.proceed(request)
    }

    private companion object {

        private const val SDK_LEVEL = "X-User-Android-SDK-Level"
    }
}
