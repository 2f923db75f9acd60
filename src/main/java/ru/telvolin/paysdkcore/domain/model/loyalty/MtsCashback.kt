package ru.telvolin.paysdkcore.domain.model.loyalty

import java.io.Serializable
import java.math.BigDecimal

/**
 * Only cashBackValue is mandatory; withdrawal, charging and additionalInfo may each be null
 * independently, so check each one.
 */
public class MtsCashback(
    /**
     *Кешбэк, который получит клиент
     */
    public val cashBackValue: BigDecimal,

    /**
     * Информация о возможном списании кешбэка
     */
    public val withdrawal: MtsCashbackWithdrawal?,

    /**
     * Информация об условиях начисления кешбэка
     */
    public val charging: MtsCashbackCharging?,

    /**
     * Дополнительная информация о кешбэке
     */
    public val additionalInfo: MtsCashbackAdditionalInfo?
) : Serializable
