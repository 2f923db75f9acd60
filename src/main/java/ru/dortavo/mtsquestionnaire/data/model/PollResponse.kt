/*
 * Wraps the poll to show; a missing or null "poll" key leaves poll null.
 */
package ru.dortavo.mtsquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal class PollResponse(
    @SerializedName("poll") val poll: PollToShow?
)
