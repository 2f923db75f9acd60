/*
 * Value holder pairing an APK identifier with its file size.
 */
package app.model4

data class ApkInfo(
    val id: String,
    val fileSize: Long
)
