/*
 * Parses a response body as JSON and wraps its maId in a CookieMatchingResponse, or returns null
 * when that key is absent.
 */
package ru.telvolin.analytics.sdk

import org.json.JSONObject
import okhttp3.ResponseBody

internal fun ResponseBody.parseMaId(): CookieMatchingResponse? {
  val json = JSONObject(this.string())
  val maId: String? = if (json.has("maId")) {
    json.getString("maId")
  } else null
  if (maId == null) return null
  return CookieMatchingResponse(
    maId = maId
  )
}
