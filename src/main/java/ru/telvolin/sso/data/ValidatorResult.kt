/*
 * Sealed outcome: a success with token, code and redirect URL, or a wrapped exception.
 */
package ru.telvolin.sso.data

internal sealed class ValidatorResult {

    class Success(
        val token: String,
        val code: String,
        val redirectUrl: String,
    ) : ValidatorResult()

    class Error(val e: Exception) : ValidatorResult()

}
