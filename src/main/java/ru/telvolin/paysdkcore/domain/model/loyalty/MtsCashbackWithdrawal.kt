package ru.telvolin.paysdkcore.domain.model.loyalty

import java.io.Serializable
import java.math.BigDecimal

/**
 * All fields are non-null; BigDecimal keeps the ratio and minimum amount exact, without
 * floating-point rounding.
 */
public class MtsCashbackWithdrawal(
    /**
     * Событие, когда списание кешбэка заблокировано
     */
    public val isBlocked: Boolean,

    /**
     * Событие, когда кешбэк можно списать частично
     */
    public val repaymentRatio: BigDecimal,

    /**
     * Минимальный платеж, при котором можно частично списать кешбэк
     */
    public val minPaymentAmount: BigDecimal
) : Serializable
