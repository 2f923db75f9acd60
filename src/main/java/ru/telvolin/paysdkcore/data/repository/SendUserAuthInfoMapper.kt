package ru.telvolin.paysdkcore.data.repository

import authdto.UserAuthData
import app.profile.SessionInfo
import app.profile.UserProfile2

internal object SendUserAuthInfoMapper {
    operator fun invoke(data: UserAuthData): SessionInfo {
        return SessionInfo(
            isAuthUser = data.isAuthUser, ssoUserId = data.ssoUserId, profile = data.profile?.let {
                UserProfile2(phone = it.phone, title = it.title, subTitle = it.subTitle, image = it.image)
            }
        )
    }
}
