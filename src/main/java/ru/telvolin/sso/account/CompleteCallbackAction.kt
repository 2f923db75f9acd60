/*
 * Delivers a stored string result to its callback's onComplete when invoked.
 */
package ru.telvolin.sso.account

internal class CompleteCallbackAction(
    private val result: String,
    private val callback: SSOCallback<String>,
) : () -> Unit {
    override fun invoke() {
        callback.onComplete(result)
    }
}
