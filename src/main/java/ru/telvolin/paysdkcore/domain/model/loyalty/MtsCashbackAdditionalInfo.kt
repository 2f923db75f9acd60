/*
 * Serializable cashback note with required text, an optional image URL and an optional action.
 */
package ru.telvolin.paysdkcore.domain.model.loyalty

import java.io.Serializable

public class MtsCashbackAdditionalInfo(
    public val text: String,
    public val imageUrl: String?,
    private val action: MtsCashbackAdditionalInfoAction?
) : Serializable
