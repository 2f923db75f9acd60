/*
 * Poll details read from the "poll" object: id, url, two timing values, event id and token.
 */
package ru.dortavo.mtsquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Gson does not enforce Kotlin non-null types, so a missing string key still yields null here.
 */
@Keep
internal data class PollToShow(
    @SerializedName("config_id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("display_delay") val displayDelay: Long,
    @SerializedName("expiration_timeout") val expirationTimeout: Long,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("tmp_token") val questionnaireToken: String
)
