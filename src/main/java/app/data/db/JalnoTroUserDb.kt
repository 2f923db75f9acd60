package app.data.db

/**
 * User record where only userId is required. The name and both GUID fields may be null.
 */
data class JalnoTroUserDb(
    val userId: String,
    val name: String?,
    val guid: String?,
    val ssoGuid: String?
)
