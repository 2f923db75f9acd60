package app.profile.mapper

import app.domain.promotion.parseDate
import app.notify.UserInfo
import user.UserResponse

/**
 * Fields are copied one to one; only createdAt and updatedAt go through parseDate.
 */
fun UserResponse.toEntity(): UserInfo {
    return UserInfo(
        userId = id,
        phone = phone,
        createdAt = createdAt.parseDate(),
        updatedAt = updatedAt.parseDate(),
        firstName = firstName,
        lastName = lastName,
        alias = alias,
        avatarUrl = avatarUrl,
        email = email
    )
}
