package ru.telvolin.sso.network

import ru.telvolin.sso.data.AuthResult

/** Told how a sign-in through the form ended. */
interface AuthFormListener {
    fun onAuthSuccess(result: AuthResult)

    fun onAuthError(e: Exception)
}
