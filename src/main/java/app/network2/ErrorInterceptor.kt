/*
 * Converts unsuccessful outcomes of realChain.a into PaySdkException. The request goes to
 * realChain.a inside runCatching. A returned response with c() true passes through unchanged.
 * Otherwise the text from g?.g() is parsed by Gson into RestErrorModel and thrown as an
 * MTSPayError carrying the matched ErrorType and the ErrorRequestMethod. A throwable from
 * realChain.a is classified by its type instead and thrown with code -1.
 */
package app.network2

import app.net.RealChain
import app.payment.model3.RestErrorModel

import com.google.gson.Gson

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.Interceptor
import okhttp3.Response

import ru.telvolin.paysdkcore.data.contracts.ErrorRequestMethod
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class ErrorInterceptor(private val gson: Gson) : Interceptor {

    /**
     * Compares only the text after the final '/' with each enum url. For "a/b/pay" it compares
     * "pay", and a segment that matches nothing yields UNKNOWN.
     */
    fun resolveRequestMethod(urlSearch: String): ErrorRequestMethod =
        ErrorRequestMethod.values().firstOrNull {
            it.url == urlSearch.split("/").last()
        } ?: ErrorRequestMethod.UNKNOWN

    @Throws(PaySdkException::class, IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealChain
        // Catches every Throwable from realChain.a, including IOException and a PaySdkException
        // raised further down the chain, so all of them reach the failure branch below.
        val result = runCatching {

            realChain.a(realChain.request)
        }
        result.onSuccess {
            // onSuccess is inline, so this return and the throws below leave intercept directly
            // rather than being captured by the runCatching above.
            if (it.c()) return it
            val errorString = runCatching { it.g?.g() }.getOrElse { ex ->
                throw PaySdkException(
                    it.d,
                    th = ex
                )
            }
            if (errorString.isNullOrBlank()) throw PaySdkException(
                code = it.d
            )
            val restErrorModel = runCatching {
                gson.d(
                    RestErrorModel::class.java, errorString
                )
            }.getOrElse { ex ->
                throw PaySdkException(
                    it.d,
                    th = ex
                )
            }
            // A null result from gson.d hands the response back unchanged instead of throwing.
            if (restErrorModel == null) {
                return it
            } else {
                val errorType = ErrorType.values().firstOrNull { errorType ->
                    errorType.errorCode == restErrorModel.code
                } ?: ErrorType.ERROR_UNKNOWN
                val requestMethod = resolveRequestMethod(it.a.a.i().toString())
                // isFatal goes through toBoolean, which is true only for "true" in any letter
                // case. ErrorType falls back to ERROR_UNKNOWN when no errorCode matches.
                val errorMessage = MTSPayError(
                    errorType = errorType,
                    errorCode = restErrorModel.code,
                    errorMessage = restErrorModel.userMessage,
                    errorTechnicalMessage = restErrorModel.message,
                    isFatal = restErrorModel.isFatal.toBoolean(),
                    requestId = restErrorModel.requestId,
                    requestMethod = requestMethod
                )
                throw PaySdkException(it.d, errorMessage = errorMessage)
            }
        }
        val throwable = result.exceptionOrNull() ?: return result.getOrThrow()
        val requestMethod = resolveRequestMethod(realChain.request.a.i().toString())
        // UnknownHostException and SocketTimeoutException count as connection errors and
        // SecurityException as a permission problem. Any other throwable, including other
        // IOException types, becomes ERROR_UNKNOWN.
        val errorType = when (throwable) {
            is UnknownHostException, is SocketTimeoutException ->
                ErrorType.ERROR_NETWORK_CONNECTION
            is SecurityException ->
                ErrorType.ERROR_SECURITY_EXCEPTION_CHECK_INTERNET_PERMISSIONS
            else ->
                ErrorType.ERROR_UNKNOWN
        }
        val errorMessage = MTSPayError.createError(errorType, requestMethod)
        var paySdkException = PaySdkException(
            -1,
            errorMessage,
            th = throwable
        )
        (
            """
    ( ･ω･｡)つ━☆・*。
     ⊂　 ノ 　　　・゜+.
     しーＪ　　　°。+ *´¨)
    　　　　　　　　　.· ´¸.·*´¨) ¸.·*¨)
    　　　　　　　　　　(¸.·´ (¸.·'* ☆ вжух!
        """).also { println(it) }
        paySdkException.cause?.printStackTrace()
        throw paySdkException
    }
}
