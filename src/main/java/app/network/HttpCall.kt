/*
 * Holds a nullable request and its nullable response together, with a nested holder for a request.
 */
package app.network

import okhttp3.Request
import okhttp3.Response

class HttpCall(
    val request: Request?,
    val response: Response?
) {
    class RequestHolder(
        timestamp: Long,
        val request: Request
    )
}
