/*
 * Issues one GET through OkHttp, timed via Firebase Performance, and sorts the reply into an
 * authorization redirect, a consent-form case or a failure. Every outcome other than a usable
 * redirect ends in an exception, so callers get either a URL string or a thrown
 * IdTokenNotFoundException or ShowConsentFormException. The response stays open inside use until
 * all needed headers are read.
 */
package ru.telvolin.sso.network

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.ShowConsentFormException
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.utils.formatStatus

internal class AuthCodeFetcher(
    private val okClient: OkHttpClient
) : TokenFetcher {

    override fun fetch(url: String, headers: Map<String, String>?): String {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        headers?.forEach { requestBuilder.addHeader(it.key, it.value) }
        val request = requestBuilder.build()
        val call = okClient.newCall(request)
        // use closes the response on every path, including the throws below; only status, message
        // and headers are read, never the body.
        FirebasePerfOkHttpClient.execute(call).use { response ->

        val statusCode = response.code

        val message = "[GET](${response.formatStatus()}) $url"
        SSOAccountDependencies.logger?.log(SSOLog.Debug(message, SSOLogCategory.HTTP_CLIENT))

        // Codes outside the set in RedirectStatusCodes fail at once; the 200 and 303 branches
        // below are reached only for codes that set admits.
        if (statusCode !in RedirectStatusCodes.redirectCodes) {
            throw IdTokenNotFoundException(
                "Unable to get id token (${statusCode}, ${response.message})",
                referer = url, headers = response.headers.toString()
            )
        }

        if (statusCode == 200) {
            throw ShowConsentFormException(referer = url, headers = response.headers.toString())
        }

        val locationUrl = response.header("Location")
            ?: throw IdTokenNotFoundException("Empty location", referer = url, headers = response.headers.toString())
        // A 303 is treated as a pointer to the consent page, so its Location becomes the referer
        // instead of being parsed for a code.
        if (statusCode == 303) {
            throw ShowConsentFormException(referer = locationUrl, headers = response.headers.toString())
        }
        // redirect with auth code
        val locationUri = Uri.parse(locationUrl)
        val authCode = locationUri.getQueryParameter("code")
        if (authCode.isNullOrBlank()) {
            throw IdTokenNotFoundException(
                "Auth code is empty (${statusCode}, ${response.message})",
                referer = locationUrl, headers = response.headers.toString()
            )
        }
        return locationUrl
        }
    }
}
