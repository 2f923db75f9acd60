/*
 * These are the events the auth view model emits. SdkAuthActivity's StateCollector turns each one
 * into a fragment swap, an activity result or finish.
 */
package ru.jalnotro.auth.feature.auth.presentation

import ru.jalnotro.auth.ipc.entity.AuthResult

sealed interface AuthEvent {
    object Finish : AuthEvent
    data class SetResult(val authResult: AuthResult) : AuthEvent
    data class ShowAuthScreen(val isAddAnotherUser: Boolean, val msisdn: String?) : AuthEvent
    object ShowAccountSelection : AuthEvent
}
