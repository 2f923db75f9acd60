/*
 * Turns one OkHttp request and its response into a route description serialized with Gson. The
 * request gives host, scheme, lowercase method, trimmed path, body and headers with Authorization
 * and Cookie values blanked. The response gives code, headers and a body whose detected
 * personal-data fields are partly starred.
 */
package app.network.mockoon

import com.google.gson.Gson
import org.json.JSONObject
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import ru.jalnotro.network.domain.entity.mockoon.MockoonHeader
import ru.jalnotro.network.domain.entity.mockoon.MockoonRoute
import ru.jalnotro.network.domain.entity.mockoon.MockoonRouteResponse
import ru.jalnotro.storage.domain.manager.HttpLogManagerImpl
import logging.HttpLogManager
import privacy.PersonalDataKeysProvider

class HttpLogMockoonExporter(
    httpLogManager: HttpLogManagerImpl,
    private val gson: Gson,
    private val maskingPersonalDataUseCase: PersonalDataKeysProvider,
) : MockoonExporter {
    override val httpLogManager: HttpLogManager = httpLogManager

    private val sensitiveHeaders = setOf("Authorization", "Cookie")

    override fun toMockoonJson(latency: Long, request: Request, response: Response): String {
        val mockoonRequest = request.run {
            val requestBody = Buffer().run {
                body?.writeTo(this)
                readUtf8().also { clear() }
            }
            val requestHeaders = headers
                .map { (name, value) -> if (name in sensitiveHeaders) name to "██" else name to value }
                .map { (name, value) -> MockoonHeader(name, value) }
            MockoonRoute(
                url.host,
                url.scheme,
                this.method.lowercase(),
                url.encodedPath.replace("/api/", ""),
                listOf(
                    response.run {
                        // Peek at most 1 MiB of the body without consuming the original response
                        val mockoonResponse = peekBody(1_048_576L).string()

                        // A plain substring match on the raw text, so a key counts even when it
                        // appears only as a value or inside a nested object.
                        val personalDataKeys = maskingPersonalDataUseCase.personalDataKeys.filter {
                            mockoonResponse.contains(it)
                        }
                        val containsPersonalData = personalDataKeys.isNotEmpty()
                        val maskedBody = if (containsPersonalData) {
                            // If anything in this block throws, a placeholder replaces the body.
                            runCatching {
                                // A non-object body makes this constructor throw, and a key that
                                // is not a top-level field makes getString throw; either way the
                                // whole body becomes the placeholder.
                                val json = JSONObject(mockoonResponse)
                                personalDataKeys.forEach { key ->
                                    val keyValue = json.getString(key)
                                    if (keyValue.length < 2) {
                                        json.put(key, "*")
                                        return@forEach
                                    }
                                    // Token values keep their first half, "abcdef" becomes
                                    // "abc***"; other values keep two characters plus one star per
                                    // original character, "12345" becomes "12*****".
                                    val recordKey = if (key.contains("token")) {
                                        keyValue.take(keyValue.length / 2) + "*".repeat(keyValue.length / 2)
                                    } else {
                                        keyValue.take(2) + "*".repeat(keyValue.length)
                                    }
                                    json.put(key, recordKey)
                                }

                                json.toString()
                            }.getOrDefault("██")
                        } else mockoonResponse

                        MockoonRouteResponse(
                            requestBody,
                            requestHeaders,
                            maskedBody,
                            latency.toInt(),
                            response.code,
                            response.headers.toMap().map { (name, value) -> MockoonHeader(name, value) }
                        )
                    }
                )
            )
        }

        return gson.toJson(mockoonRequest)
    }
}
