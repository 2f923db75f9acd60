package app.api

/** One HTTP request as OkHttpRequestSender builds it: [baseUrl]/[path]?[queryParams], with [body] as JSON. */
class ApiRequest(
    val baseUrl: String,
    val path: String,
    val method: HttpMethod,
    val body: Any? = null,
    val queryParams: Map<String, Any?> = emptyMap(),
    val headers: Map<String, String?> = emptyMap(),
)
