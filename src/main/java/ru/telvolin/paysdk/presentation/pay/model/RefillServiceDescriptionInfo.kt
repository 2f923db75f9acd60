package ru.telvolin.paysdk.presentation.pay.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Description of the current service
 */
class RefillServiceDescriptionInfo(
    val title: String,
    val subTitle: String,
    val imageUrl: String?,
    val imageUrlResId: Int,
    val balance: BigDecimal?,
    val isShowEditIcon: Boolean
) : Serializable
