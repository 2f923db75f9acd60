/*
 * An OkHttp interceptor that times each call and passes the response on unchanged. It then writes
 * the exchange as Mockoon JSON through the exporter's log manager, under a file name built from
 * the current time and the request path.
 */
package app.network.logging

import java.util.Date
import app.network.mockoon.MockoonExporter
import okhttp3.Interceptor
import okhttp3.Response
import ru.jalnotro.core.utils.extensions.format

class SaveLogInterceptor(private val saveLogUseCase: MockoonExporter) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()

        val request = chain.request()
        val response = chain.proceed(request)

        val duration = System.currentTimeMillis() - startTime

        // Saving the log must never break the request
        runCatching {
            // Slashes become underscores so the path fits in a file name, e.g. /api/v1/apps gives
            // _api_v1_apps.
            val path = request.url.encodedPath.replace("/", "_")
            saveLogUseCase.httpLogManager.saveLog(
                fileName = "${Date().format("dd.MM.yy_HH:mm:ss")}_$path",
                value = saveLogUseCase.toMockoonJson(
                    latency = duration,
                    request = request,
                    response = response
                )
            )
        }
        return response
    }
}
