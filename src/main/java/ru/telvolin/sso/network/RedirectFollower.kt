/*
 * Walks a chain of 302 redirects from a start URL until a caller-supplied filter accepts a
 * Location, then returns that Location without requesting it. request fixes the hop budget and
 * followRedirects recurses once per hop, so the only state is the decreasing counter passed down.
 * Any status other than 302, or an exhausted budget, ends in an exception, with 401 mapped to
 * UnauthorizedException.
 */
package ru.telvolin.sso.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.UnauthorizedException
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.usecases.RedirectLocationFilter
import ru.telvolin.sso.utils.formatStatus

internal class RedirectFollower(
    private val okClient: OkHttpClient
) : ApiRequester {

    override fun request(startUrl: String, headers: Map<String, String>, isSatisfy: RedirectLocationFilter): String {
        return followRedirects(
            url = startUrl,
            headers = headers,
            isSatisfy = isSatisfy,
            remainingRedirectionCount = 5
        )
    }

    private fun followRedirects(
        url: String,
        headers: Map<String, String>?,
        isSatisfy: RedirectLocationFilter,
        remainingRedirectionCount: Int
    ): String {
        // With a start value of 5, the calls at 5 through 1 each send a request, so at most five
        // GETs are made before the call at 0 throws.
        if (remainingRedirectionCount <= 0) throw IdTokenNotFoundException("MAX_REDIRECT_COUNT is reached")

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        headers?.forEach { requestBuilder.addHeader(it.key, it.value) }
        val request = requestBuilder.build()
        val call = okClient.newCall(request)

        val response = FirebasePerfOkHttpClient.execute(call)

        val message = "[GET](${response.formatStatus()}) $url"
        SSOAccountDependencies.logger?.log(SSOLog.Debug(message, SSOLogCategory.HTTP_CLIENT))
        // Closed right after logging because only status and headers are used below, and these
        // stay readable after close.
        response.close()

        if (response.code in listOf(302)) {
            val location = response.header("Location")
                ?: throw IdTokenNotFoundException("Empty location", referer = url, headers = response.headers.toString())
            // The filter sees each Location before it is fetched, so the accepted URL itself is
            // never requested.
            if (isSatisfy(location)) return location
            // headers is null on every hop after the first, so the caller's headers are sent only
            // to startUrl.
            return followRedirects(
                url = location,
                headers = null,
                isSatisfy = isSatisfy,
                remainingRedirectionCount = remainingRedirectionCount - 1
            )
        }
        if (response.code == 401) {
            throw UnauthorizedException(referer = url, headers = response.headers.toString())
        }
        throw IdTokenNotFoundException("Bad response code: ${response.code}", referer = url, headers = response.headers.toString())
    }
}
