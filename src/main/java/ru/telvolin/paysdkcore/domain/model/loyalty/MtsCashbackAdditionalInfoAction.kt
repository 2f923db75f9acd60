package ru.telvolin.paysdkcore.domain.model.loyalty

import java.io.Serializable

class MtsCashbackAdditionalInfoAction(
    val value: String,
) : Serializable
