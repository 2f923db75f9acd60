package ru.telvolin.sso.network.http

/**
 * GET and HEAD send no body. See OkHttpTransport.
 */
internal open class HttpRequest(
    val method: String,
    val url: String,
    val headers: Map<String, String>,
    val body: String?
)
