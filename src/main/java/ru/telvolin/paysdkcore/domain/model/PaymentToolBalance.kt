package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Сумма на счету
 * @property amount сумма
 * @property currency валюта
 */
public class PaymentToolBalance(
    val amount: BigDecimal,
    val currency: String,
) : Serializable
