/*
 * Package name, version name and long version code of an installed app.
 */
package app.model4

data class InstalledAppInfo(
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
)
