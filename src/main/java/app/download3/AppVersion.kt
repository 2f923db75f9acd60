/*
 * Pairs a version name string with a Long version code.
 */
package app.download3

data class AppVersion(
    val versionName: String,
    val versionCode: Long
)
