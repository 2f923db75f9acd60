/*
 * Describes one download entry. The id and URL are required. The size, language, cpu and density
 * are optional. fileSize is an Int here, while ApkResponse uses a Long.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class AabDownloadURLResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("file_size")
    val fileSize: Int?,
    @SerializedName("config_language")
    val configLanguage: String?,
    @SerializedName("cpu")
    val cpu: String?,
    @SerializedName("density")
    val density: String?,
    @SerializedName("download_url")
    val downloadUrl: String,
)
