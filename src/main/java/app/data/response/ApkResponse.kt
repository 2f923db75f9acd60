package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, giving a no-arg constructor, so Gson applies these defaults.
 */
data class ApkResponse(
    @SerializedName("id")
    val id: String = "",
    // -1 marks an unknown file size
    @SerializedName("file_size")
    val fileSize: Long = -1,
)
