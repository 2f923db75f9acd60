/*
 * Holds a user's id with an optional name, guid and sso guid. Equality requires all four to match.
 */
package app.model3

class UserProfile(
    val userId: String,
    val name: String?,
    val guid: String?,
    val ssoGuid: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false

        if (userId != other.userId) return false
        if (name != other.name) return false
        if (guid != other.guid) return false
        if (ssoGuid != other.ssoGuid) return false

        return true
    }

    /**
     * This hash is built from the same four fields as equals, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (ssoGuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JalnoTroUser(userId=$userId, name=$name, guid=$guid, ssoGuid=$ssoGuid)"
    }
}
