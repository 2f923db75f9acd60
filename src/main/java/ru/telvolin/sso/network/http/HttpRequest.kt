package ru.telvolin.sso.network.http

/**
 * Only POST and PUT send the body. See OkHttpTransport.
 */
internal open class HttpRequest(
    val method: String,
    val url: String,
    val headers: Map<String, String>,
    val body: String?
)
