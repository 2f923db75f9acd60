package ru.telvolin.paysdkcore.domain.model.banner

import java.io.Serializable

class BannerGradient(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float,
    val positions: FloatArray?,
    val colors: IntArray?,
) : Serializable
