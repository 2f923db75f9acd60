/*
 * Optional dark-theme font colors, background color and custom background for a banner.
 */
package ru.telvolin.paysdkcore.domain.model.banner

import java.io.Serializable

class BannerDarkTheme(
    val fontColor: String?,
    val fontColorSubtitle: String?,
    val colorBg: String?,
    val customBg: BannerCustomBg?,
) : Serializable
