package ru.telvolin.paysdk.presentation.model

import java.io.Serializable

/**
 * Класс для сессии.
 *
 * @param sessionId идентификатор сессии
 */
class MTSPaySessionOptions(
    val sessionId: String
) : Serializable
