/*
 * Fetches a JSON array of signature hashes from a fixed URL through HttpClientFactory. Every
 * failure comes back as Result.failure and is never thrown, and elements may be null as the list
 * type allows.
 */
package ru.telvolin.sso.data.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.telvolin.sso.network.http.HttpRequest
import ru.telvolin.sso.network.http.HttpClientFactory
import ru.telvolin.sso.network.http.OkHttpTransport

/**
 * API for sign list payload.
 */
internal class SignListApi(httpClient: OkHttpTransport) :
    PayloadProvider {

    /**
     * The transport is held only as HttpClientFactory, so create is the single call made on it.
     */
    private val httpClient: HttpClientFactory = httpClient

    @Suppress("TooGenericExceptionCaught")
    override fun getPayload(): Result<List<String?>> {
        val request = HttpRequest(
            method = "GET",
            url = "https://login.sso-provider.example/amserver/sso/main/android/sign/sign.json",
            headers = mutableMapOf(),
            body = null,
        )
        return try {
            val response = httpClient.create(request)
            val json = response.body
            val type = object : TypeToken<List<String?>>() {}.type
            // Malformed JSON throws from fromJson, and a null parse result fails in toList(). Both
            // end as Result.failure.
            val hashes = Gson().fromJson<List<String?>>(json, type)
            Result.success(hashes.toList())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
