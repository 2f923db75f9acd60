package ru.jalnotro.auth.common.domain.service

import app.serviceuser.ServiceUser
import ru.jalnotro.auth.ipc.entity.AuthResult

/**
 * What the sign-in screen tells the running AuthService through its local binder.
 */
interface AuthSessionService {
    fun cancelTimeout()

    fun registerResultCallback(appId: String, onResult: (AuthResult) -> Unit)

    fun onUserSelected(user: ServiceUser)

    fun onUserSelectFailed(e: Throwable)

    fun onActivityDestroyed()
}
