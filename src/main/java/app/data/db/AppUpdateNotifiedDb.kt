/*
 * Pairs a package name with a numeric code; value equality compares both fields.
 */
package app.data.db

data class AppUpdateNotifiedDb(
    @JvmField val packageName: String,
    @JvmField val code: Long,
)
