package app.data.db

import java.util.Date

/**
 * Profile for a userId. Phone and both timestamps are required, and every other field may be null.
 */
data class JalnoTroUserInfoDb(
    val userId: String,
    val phone: String,
    val createdAt: Date,
    val updatedAt: Date,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val alias: String?,
    val email: String?,
    )
