/*
 * Decodes the payload segment of a JWT from URL-safe Base64 into a JSONObject. It returns null
 * when that segment is missing, or when decoding or parsing throws.
 */
package ru.telvolin.sso.data.model

import android.util.Base64
import android.util.Log
import org.json.JSONObject

internal object JwtDecoder {

    fun decode(jwt: String): JSONObject? = try {
        jwt.split('.')
            .getOrNull(1)
            ?.let {
                String(
                    Base64.decode(it, Base64.URL_SAFE),
                    Charsets.UTF_8
                )
            }
            ?.let(::JSONObject)
    } catch (e: Exception) {
        Log.d("IDTOKEN", "error on decode json", e)
        null
    }
}
