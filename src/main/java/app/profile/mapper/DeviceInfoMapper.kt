package app.profile.mapper

import app.domain.promotion.DateParser
import app.notify.UserInfo
import user.UserResponse

/**
 * Fields are copied one to one; only createdAt and updatedAt go through DateParser.
 */
fun UserResponse.toEntity(): UserInfo {
    return UserInfo(
        userId = userId,
        phone = phone,
        createdAt = DateParser.parseDate(createdAt),
        updatedAt = DateParser.parseDate(updatedAt),
        firstName = firstName,
        lastName = lastName,
        alias = alias,
        avatarUrl = avatarUrl,
        email = email
    )
}
