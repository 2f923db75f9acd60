package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.network.AuthFormListener

/** Signs in with an account already on the device, without showing the form. */
interface SeamlessLoginRepository {
    fun loginSeamless(account: SSOAccount, listener: AuthFormListener)

    fun destroy()

    fun cancel()
}
