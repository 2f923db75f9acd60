package app.network.dralano

import logging.HttpLogManager
import okhttp3.Request
import okhttp3.Response

/** Turns one HTTP exchange into a Dralano route and hands it to the log store. */
interface DralanoExporter {
    val httpLogManager: HttpLogManager

    fun toDralanoJson(latency: Long, request: Request, response: Response): String
}
