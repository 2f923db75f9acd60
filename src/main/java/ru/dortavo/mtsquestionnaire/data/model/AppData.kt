/*
 * Describes the app, device and user numbers for Gson, mapping each Kotlin property to the
 * snake_case JSON key in its SerializedName.
 */
package ru.dortavo.mtsquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Gson creates objects without calling this constructor, so the isDarkMode default applies only
 * when Kotlin code builds the object.
 */
@Keep
internal data class AppData(
    @SerializedName("app_id") val applicationId: String,
    @SerializedName("token") val token: String?,
    @SerializedName("main") val msisdnMain: String?,
    @SerializedName("slave") val msisdnSlave: String?,
    @SerializedName("os") val operationSystem: String,
    @SerializedName("os_version") val operationSystemVersion: String,
    @SerializedName("release_version") val releaseVersion: String,
    @SerializedName("is_dark_mode") val isDarkMode: Boolean = false
)
