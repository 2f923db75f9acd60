/*
 * Defines the JSON shape of one SDK log record: each property maps to a snake_case key, and toText
 * serializes the instance with a single Gson shared by all instances.
 */
package ru.telvolin.sso.logger

import com.google.gson.annotations.SerializedName
import com.google.gson.GsonBuilder

/**
 * Defaults are filled at construction, so timestamp is the creation time in milliseconds; null
 * properties are left out of the JSON because the Gson here does not enable serializeNulls.
 */
data class LogMessage(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("event")
    val event: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("realm")
    val realm: String?,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("timestamp")
    val timestamp: Long = System.currentTimeMillis(),
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("platform")
    val platform: String = "Android",
    @SerializedName("elapsed_time")
    val elapsedTime: Long? = null,
    @SerializedName("referer")
    val referer: String? = null,
    @SerializedName("headers")
    val headers: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("sdk")
    val sdk: String = "sso",
    @SerializedName("sdk_version")
    val sdkVersion: String = "5.7.2",
    @SerializedName("vpn")
    val vpn: Boolean? = null,
    @SerializedName("network_type")
    val networkType: String? = null,
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("category")
    val category: String? = null
) {
    fun toText(): String {
        return gson.toJson(this)
    }

    companion object {
        private val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
    }
}
