package ru.telvolin.sso.account

/**
 * Deferred error delivery: running this action passes error to callback.onError.
 */
internal class ErrorCallbackAction(
    private val callback: SSOCallback<String>,
    private val error: Throwable,
) : () -> Unit {
    override fun invoke() {
        // onError takes an Exception, so any other Throwable is wrapped as its cause.
        callback.onError(error as? Exception ?: Exception(error))
    }
}
