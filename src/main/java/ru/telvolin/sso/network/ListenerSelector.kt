/*
 * Wraps a validator and an auth state in a function with no arguments, so the acceptance check
 * runs anew each time the selector is invoked.
 */
package ru.telvolin.sso.network

import ru.telvolin.sso.utils.ValidationResult

/**
 * Возвращает [ValidationResult.Accepted], если [validator] принимает [AuthState], иначе [ValidationResult.Rejected]
 */
class ListenerSelector(
    private val validator: AuthStateValidator,
    private val authState: AuthState
) : () -> ValidationResult {

    override fun invoke(): ValidationResult = if (validator.accepts(authState))
        ValidationResult.Accepted
    else
        ValidationResult.Rejected
}
