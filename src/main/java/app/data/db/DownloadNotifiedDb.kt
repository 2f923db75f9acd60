/*
 * Wraps a single package name; equality and hashing depend on that field alone.
 */
package app.data.db

data class DownloadNotifiedDb(
    @JvmField val packageName: String,
)
