/*
 * Maps a package name to a source string; neither field may be null.
 */
package app.data.db

data class InstallSourceDb(
    @JvmField val packageName: String,
    @JvmField val source: String
)
