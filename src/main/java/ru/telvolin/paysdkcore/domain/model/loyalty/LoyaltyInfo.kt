/*
 * Serializable wrapper around one nullable MtsCashback value.
 */
package ru.telvolin.paysdkcore.domain.model.loyalty

import java.io.Serializable

public class LoyaltyInfo(
    public val mtsCashback: MtsCashback?
) : Serializable
