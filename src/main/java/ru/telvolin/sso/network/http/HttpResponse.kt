/*
 * Holds a finished HTTP reply as plain values and converts it into an HttpResult holding a
 * JSONObject. Equality and hashing both cover all four fields.
 */
package ru.telvolin.sso.network.http

import org.json.JSONObject
import com.google.gson.JsonParseException
import java.io.IOException

/*
    Класс представления полученного ответа от сервера
 */
internal class HttpResponse(
    val body: String,
    val responseCode: Int,
    val responseMessage: String,
    val headers: Map<String, String>?
) {
    /**
     * Fallback built by OkHttpTransport when a call throws; its code 500 makes toResult return a
     * Failure.
     */
    constructor(): this("", 500, "", null)

    fun toResult(): HttpResult<JSONObject> {
        // Only 200 counts as success, so 201 or 204 also fail, with the code and message in the
        // IOException text.
        if (responseCode != 200) {
            return HttpResult.Failure(IOException("Unexpected code: ${responseCode}\n$responseMessage"))
        }
        return try {
            // A body that is not a JSON object, such as [] or an empty string, throws here and
            // becomes a JsonParseException quoting the whole body.
            val json = JSONObject(body)
            HttpResult.Success(json)
        } catch (e: Exception) {
            HttpResult.Failure(JsonParseException("invalid json: $body"))
        }
    }

    override fun hashCode(): Int {
        var result = body.hashCode()
        result = 31 * result + responseCode
        result = 31 * result + responseMessage.hashCode()
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponse) return false

        if (body != other.body) return false
        if (responseCode != other.responseCode) return false
        if (responseMessage != other.responseMessage) return false
        if (headers != other.headers) return false

        return true
    }

    override fun toString(): String {
        return "Response(body=$body, responseCode=$responseCode, responseMessage=$responseMessage, headers=$headers)"
    }
}
