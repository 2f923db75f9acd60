/*
 * One event, with an id and an optional parameter map, sent in the events list of
 * RegisterEventBody.
 */
package ru.dortavo.mtsquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal class EventData(
    @SerializedName("id") val id: String,
    @SerializedName("params") val params: Map<String, Any>?
)
