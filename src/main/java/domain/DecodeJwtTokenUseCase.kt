package domain

import app.model4.JwtToken

interface DecodeJwtTokenUseCase {
    fun decodeJwtToken(token: String): JwtToken
}
