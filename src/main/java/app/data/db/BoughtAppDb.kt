/*
 * Links a user to an app id and package; name and slug are optional.
 */
package app.data.db

data class BoughtAppDb(
    @JvmField val userId: String,
    @JvmField val appId: String,
    @JvmField val packageName: String,
    @JvmField val appName: String?,
    @JvmField val slug: String?
)
