package ru.telvolin.sso.network

/** Work that executeAsync runs on an executor; a result, if any, is dropped. */
fun interface RequestCallback {
    fun invoke()
}
