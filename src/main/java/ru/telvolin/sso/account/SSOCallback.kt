package ru.telvolin.sso.account

/** Result of an asynchronous SDK call that yields a value. */
interface SSOCallback<T> {
    fun onComplete(data: T)

    fun onError(msg: Exception)
}
