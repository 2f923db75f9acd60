/*
 * Profile record keyed by user id: phone and both timestamps are required, while the name parts,
 * avatar, alias and email may be null.
 */
package app.data.db

import java.util.Date

data class JalnoTroUserInfoDb(
    @JvmField val userId: String,
    @JvmField val phone: String,
    @JvmField val createdAt: Date,
    @JvmField val updatedAt: Date,
    @JvmField val firstName: String?,
    @JvmField val lastName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val alias: String?,
    @JvmField val email: String?,
    )
