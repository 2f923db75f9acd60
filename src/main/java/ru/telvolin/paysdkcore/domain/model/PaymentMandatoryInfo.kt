package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

class PaymentMandatoryInfo(
    val type: PaymentMandatoryInfoType,
    val text: String,
    val reference: PaymentMandatoryReference?,
) : Serializable
