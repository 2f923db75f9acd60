package ru.telvolin.sso.logger

/** The host app's log, set through SDKSSOProvider.setLogger. */
interface SSOLogger {
    fun log(log: SSOLog)
}
