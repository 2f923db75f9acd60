package app.data.db

/**
 * An app bought by a user. The ids and package name are required, while appName and slug may be
 * null.
 */
data class BoughtAppDb(
    val userId: String,
    val appId: String,
    val packageName: String,
    val appName: String?,
    val slug: String?
)
