/*
 * Builds the OkHttpRequestSender by resolving its HTTP client, response parser, Gson and
 * TnpsLogger from the container, so each of those types must be resolvable first.
 */
package app.common.mapping

import app.http.OkHttpRequestSender
import app.http.ResponseParser
import com.google.gson.Gson
import tnpslogging.TnpsLogger
import okhttp3.OkHttpClient

class ApiServiceModule : Mapper<OkHttpRequestSender>() {
    override fun map(di: DiContainer): OkHttpRequestSender {
        return OkHttpRequestSender(
            httpClient = di.resolve(OkHttpClient::class),
            responseParser = di.resolve(ResponseParser::class),
            gson = di.resolve(Gson::class),
            logger = di.resolve(TnpsLogger::class),
        )
    }
}
