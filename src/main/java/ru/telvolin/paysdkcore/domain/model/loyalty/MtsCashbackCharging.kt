/*
 * Serializable charging terms; amount and percentage are both nullable integers.
 */
package ru.telvolin.paysdkcore.domain.model.loyalty

import java.io.Serializable

public class MtsCashbackCharging(
    public val amount: Int?,
    public val percentage: Int?
) : Serializable
