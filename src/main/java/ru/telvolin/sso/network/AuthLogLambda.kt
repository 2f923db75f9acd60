/*
 * Works as an (AuthEvent) -> Unit callback: each call hands authLogger.sendLog for that event to
 * the executor through executeAsync, and the Boolean result is dropped.
 */
package ru.telvolin.sso.network

import java.util.concurrent.ExecutorService

import ru.telvolin.sso.utils.executeAsync

class AuthLogLambda(val executor: ExecutorService, val authLogger: RequestFilter) : (AuthEvent) -> Unit{
    override fun invoke(details: AuthEvent) {
        executor.executeAsync {
            authLogger.sendLog(details)
        }
    }

}
