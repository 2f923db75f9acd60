/*
 * Takes an auth outcome sent back through the binder callback interface and passes it to
 * AuthManager, which resumes every queued caller with it.
 */
package ru.jalnotro.network.data.auth

import app.model3.LoginResult
import ru.jalnotro.auth.ipc.IAuthCallback
import ru.jalnotro.auth.ipc.entity.AuthData
import ru.jalnotro.auth.ipc.entity.AuthResult

class AuthCallback(private val manager: AuthManager) : IAuthCallback.Stub() {

    override fun onResult(result: AuthResult) {
        val authData: AuthData?
        val loginResult: LoginResult

        // Only code 0 keeps the returned auth data; any other code clears the stored data, and
        // toAuthState turns it into Cancelled or Error.
        if (result.code == 0) {
            authData = result.authData
            loginResult = manager.toAuthState(result)
        } else {
            authData = null
            loginResult = manager.toAuthState(result)
        }
        manager.deliverResult(authData, loginResult)
    }
}
