/*
 * Takes an endpoint, which defaults to a fixed URL, and an HTTP transport, and lists 201 and 200
 * as the expected response codes.
 */
package ru.telvolin.sso.logger.writer

import ru.telvolin.sso.network.http.OkHttpTransport

internal class LogWriter(
    endpoint: String = "https://ssolog.example/ssolog",
    httpClient: OkHttpTransport
) {

    companion object {
        private val expectedResponseCodes = listOf(201, 200)
    }

}
