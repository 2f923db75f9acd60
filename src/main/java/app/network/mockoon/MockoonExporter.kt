package app.network.mockoon

import logging.HttpLogManager
import okhttp3.Request
import okhttp3.Response

/** Turns one HTTP exchange into a Mockoon route and hands it to the log store. */
interface MockoonExporter {
    val httpLogManager: HttpLogManager

    fun toMockoonJson(latency: Long, request: Request, response: Response): String
}
