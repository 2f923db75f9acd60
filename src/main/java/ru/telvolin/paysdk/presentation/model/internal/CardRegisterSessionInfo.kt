/*
 * Serializable holder of the session id from card registration.
 */
package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable

class CardRegisterSessionInfo(
    val sessionId: String
) : Serializable
