/*
 * Custom banner background: an optional image URL and an optional gradient.
 */
package ru.telvolin.paysdkcore.domain.model.banner

import java.io.Serializable

class BannerCustomBg(
    val imageUrl: String?,
    val gradient: BannerGradient?,
) : Serializable
