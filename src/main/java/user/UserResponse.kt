/*
 * Deserialization target for a user record that Gson fills from snake_case JSON keys.
 */
package user

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, and
 * missing keys keep these defaults.
 */
data class UserResponse(
    @SerializedName("updated_at") val updatedAt: String = "",
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("phone") val phone: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("id") val id: String = "",
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("email") val email: String? = null
)
