package ru.telvolin.sso.data.api

/** Downloads a list of strings; failures come back as Result.failure. */
interface PayloadProvider {
    fun getPayload(): Result<List<String?>>
}
