/*
 * Pairs a token with a status string; actionType holds raw text, not an ActionType value.
 */
package ru.dortavo.mtsquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal class QuestionnaireResponse(
    @SerializedName("tmp_token") val id: String,
    @SerializedName("sub_status") val actionType: String
)
