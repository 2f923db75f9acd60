/*
 * Immutable user record: id, phone and created/updated timestamps are required, while name, alias,
 * avatar and email may be null.
 */
package app.notify

import java.util.Date

data class UserInfo(
    val userId: String,
    val phone: String,
    val createdAt: Date,
    val updatedAt: Date,
    val firstName: String?,
    val lastName: String?,
    val alias: String?,
    val avatarUrl: String?,
    val email: String?,
)
