/*
 * Returns a copy of the request carrying a Bearer Authorization header.
 */
package ru.jalnotro.network.data.auth

import okhttp3.Request

fun Request.addAuthHeader(token: String?): Request {
    return this.newBuilder()
        .header("Authorization", "Bearer $token")
        .build()
}
