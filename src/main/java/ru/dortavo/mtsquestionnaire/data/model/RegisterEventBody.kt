/*
 * Request body that sends the app metadata together with a list of EventData under the "metadata"
 * and "events" keys.
 */
package ru.dortavo.mtsquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal class RegisterEventBody(
    @SerializedName("metadata") val appData: AppData,
    @SerializedName("events") val events: List<EventData>
)
