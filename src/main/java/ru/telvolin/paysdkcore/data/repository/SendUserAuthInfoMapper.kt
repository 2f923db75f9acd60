/*
 * Builds SessionInfo from the user auth response: the auth flag and the SSO user id, plus a
 * UserProfile2 only when a profile is present.
 */
package ru.telvolin.paysdkcore.data.repository

import user.auth.UserAuthInfoResponse as UserAuthData
import app.profile.SessionInfo
import app.profile.UserProfile2

internal object SendUserAuthInfoMapper {
    operator fun invoke(data: UserAuthData): SessionInfo {
        return SessionInfo(
            data.isAuthUser, data.ssoUserId, data.profile?.let {
                UserProfile2(it.phone, it.title, it.subTitle, it.image)
            }
        )
    }
}
