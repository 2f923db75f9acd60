/*
 * Builds an OkHttp request from an ApiRequest, sends it asynchronously through
 * FirebasePerfOkHttpClient.enqueue, and reports the outcome to a ResultCallback through the nested
 * ResponseCallback. send assembles the URL from the base URL, the path and the encoded query
 * pairs, copies the headers, and attaches a Gson-serialized JSON body for POST and PUT.
 * ResponseCallback turns 200 and 204 replies into onSuccess, with either a parsed object or null.
 * It turns every other status, and any transport failure, into onError. The ResponseParser is
 * passed along only so its logger can be used.
 */
package app.http

import app.api.ApiRequest
import app.api.HttpMethod
import app.callback.ResultCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tnpslogging.TnpsLogger
import java.io.IOException
import java.net.URLEncoder

class OkHttpRequestSender(
    private val httpClient: OkHttpClient,
    private val responseParser: ResponseParser,
    private val gson: Gson,
    private val logger: TnpsLogger
) : RequestSender {

    /**
     * Returns as soon as the call is enqueued, and the observer hears the result later from the
     * OkHttp callback.
     */
    override fun <RESP> send(apiReq: ApiRequest, clazz: Class<RESP>, observer: ResultCallback<RESP?>): CallHandle {
        val urlStringBuilder = StringBuilder()
            .append(apiReq.baseUrl)
            .append('/')
            .append(apiReq.path)
            .append('?')
        val qParams = apiReq.queryParams
        qParams.keys.forEach {
            urlStringBuilder.append(URLEncoder.encode(it, "UTF-8"))
                .append('=')
                .append(URLEncoder.encode(qParams[it].toString(), "UTF-8"))
                .append('&')
        }
        // Drops the last character, which is the trailing '&' when there are parameters or the
        // bare '?' when there are none. Example: base b, path p and params {q: "x y"} give
        // b/p?q=x+y, because URLEncoder writes a space as '+'.
        urlStringBuilder.setLength(urlStringBuilder.length - 1)
        val urlString = urlStringBuilder.toString()

        val requestBuilder = Request.Builder().url(urlString)
        val headers = apiReq.headers
        headers.keys.forEach {
            val value = headers[it]
            // A header whose value is null is still sent, with the literal value stub.
            requestBuilder.addHeader(it, value ?: "stub")
        }

        when (apiReq.method) {
            HttpMethod.POST -> {
                // The body is serialized with the injected Gson, and only POST logs it.
                val body = gson.toJson(apiReq.body)
                requestBuilder.post(body.toRequestBody(MediaTypeJson))
                logger.log("${this::class.simpleName} request body = $body")
            }
            HttpMethod.GET -> requestBuilder.get()
            HttpMethod.PUT -> {
                val body = gson.toJson(apiReq.body)
                requestBuilder.put(body.toRequestBody(MediaTypeJson))
            }
        }

        val request = requestBuilder.build()
        val okHttpCall = httpClient.newCall(request)
        logger.log("${this::class.simpleName} send request url=$urlString")
        // The call goes through the Firebase Performance wrapper so that library traces it, and
        // the request does not run on the calling thread.
        FirebasePerfOkHttpClient.enqueue(
            okHttpCall,
            ResponseCallback(
                responseClass = clazz,
                observer = observer,
                logger = logger,
                responseParser = responseParser
            )
        )
        return CallHandle(okHttpCall)
    }

    class CallHandle(okHttpCall: Call)
    class ResponseCallback<RESP>(
        private val responseClass: Class<RESP>,
        private val observer: ResultCallback<RESP?>,
        private val logger: TnpsLogger,
        private val responseParser: ResponseParser
    ) : Callback {

        /**
         * The logged exception carries the URL, while the observer receives the original
         * IOException.
         */
        override fun onFailure(call: Call, e: IOException) {
            val exception = Exception("Failed request ${call.request().url}: ${e.message}")
            logger.logError(exception)
            observer.onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val request = call.request()
            val urlStr = request.url.toString()
            val code = response.code
            logger.log("Success request $urlStr; code=$code")
            when (code) {
                200, 204 -> {
                    val parserLogger = responseParser.logger
                    val responseBody = response.body
                    // Any throwable during reading or parsing is logged and mapped to null. A 200
                    // or 204 reply with a missing or unparsable body therefore still reaches
                    // onSuccess, with null.
                    val parsed: RESP? = if (responseBody != null) {
                        try {
                            val responseBodyString = responseBody.string()
                            parserLogger.log("${ResponseParser::class.simpleName} parse response body=$responseBodyString")
                            // A new Gson instance is used here, not the one given to
                            // OkHttpRequestSender.
                            Gson().fromJson(responseBodyString, responseClass)
                        } catch (cause: Throwable) {
                            parserLogger.log("${ResponseParser::class.simpleName} parse failed; reason=${cause.message}")
                            null
                        }
                    } else {
                        null
                    }
                    observer.onSuccess(parsed)
                }
                else -> {
                    // The body is closed unread before the error is reported, while the success
                    // path consumes it with string().
                    response.close()
                    observer.onError(IllegalStateException("${request.url}; code=$code"))
                }
            }
        }
    }

    companion object {
        val MediaTypeJson = "application/json; charset=utf-8".toMediaType()
    }
}
