package ru.telvolin.paysdkcore.domain.model.confirm

import java.io.Serializable
import java.util.UUID

/**
 * Базовый класс типов сбора данных.
 */
sealed class PaymentConfirmInputType : Serializable {

    /**
     * Уникальный идентификатор. Будет проставляться всем
     * обьектам что наследуются от класса.
     */
    val uuid = UUID.randomUUID().toString()
}
