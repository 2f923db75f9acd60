/*
 * Reports whether the server at a given base URL answers a GET for base/uuid with status 200. A
 * non-200 status and any exception, which is logged, both give false.
 */
package ru.telvolin.sso.data.api

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

/**
 * API for checking IP URL.
 */
class IpTomsApi(val client: OkHttpClient) : StringPairMatcher {

    override fun matches(ipTomsUrl: String, uuid: String): Boolean {
        val request = Request.Builder()
            .url("${ipTomsUrl.trimEnd('/')}/$uuid")
            .method("GET", null)
            .build()

        try {
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            // use closes the response on both the 200 and the non-200 path.
            response.use {
                if (it.code == 200) {
                    return true
                }
            }
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(
                SSOLog.Error(
                    "Error on call iItomsUrl $ipTomsUrl: ${e.message}", SSOLogCategory.HTTP_CLIENT, e
                )
            )
        }
        return false
    }
}
