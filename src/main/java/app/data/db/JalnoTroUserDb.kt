/*
 * A user id with an optional name and two optional GUID strings.
 */
package app.data.db

data class JalnoTroUserDb(
    @JvmField val userId: String,
    @JvmField val name: String?,
    @JvmField val guid: String?,
    @JvmField val ssoGuid: String?
)
