package account

/** The buying app's obfuscated account and profile ids, passed on with an SDK purchase; either may be absent. */
data class AccountProfileIds(
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?,
)
