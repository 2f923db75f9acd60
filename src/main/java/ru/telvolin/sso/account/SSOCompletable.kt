package ru.telvolin.sso.account

/** Result of an asynchronous SDK call that yields nothing. */
interface SSOCompletable {
    fun onComplete()

    fun onError(msg: Exception)
}
