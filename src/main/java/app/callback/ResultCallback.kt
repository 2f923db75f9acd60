package app.callback

/** Receives the outcome of one asynchronous request: the parsed result or the failure. */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(reason: Throwable)
}
