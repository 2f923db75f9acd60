/*
 * Turns the middle, payload segment of a JWT into a JwtToken holding its sub, phone and country
 * claims.
 */
package ru.jalnotro.auth.common.domain.usecase

import android.util.Base64
import com.google.gson.Gson
import app.model4.JwtToken
import domain.DecodeJwtTokenUseCase
import java.nio.charset.Charset
import auth.jwt.JwtTokenBody

class DecodeJwtTokenUseCaseImpl(
    private val gson: Gson,
) : DecodeJwtTokenUseCase {

    override fun decodeJwtToken(token: String): JwtToken {
        val tokenBody: JwtTokenBody?
        val payload = token.split('.').getOrNull(1)
        // A token with no dot has no second segment, so every field of the result is null; for
        // example "abc" gives JwtToken(null, null, null).
        tokenBody = if (payload == null) {
            null
        } else {
            // URL_SAFE matches the base64url alphabet used by JWT segments.
            val bytes = Base64.decode(payload, Base64.URL_SAFE)
            val jwtJson = String(bytes, Charset.defaultCharset())
            gson.fromJson(jwtJson, JwtTokenBody::class.java)
        }
        return JwtToken(
            guid = tokenBody?.sub,
            phone = tokenBody?.phone,
            country = tokenBody?.country,
        )
    }
}
