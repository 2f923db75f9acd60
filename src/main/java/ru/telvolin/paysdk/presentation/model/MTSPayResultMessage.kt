package ru.telvolin.paysdk.presentation.model

import java.io.Serializable
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdkcore.domain.model.ErrorDomainModel

/**
 * Класс результата сессии оплаты.
 */
class MTSPayResultMessage(
    val resultType: MTSPayResultType,
    val paymentId: String? = null,
    val sessionId: String? = null,
    val action: MTSPayActionType = MTSPayActionType.NOTHING,
    val error: ErrorDomainModel? = null
) : Serializable
