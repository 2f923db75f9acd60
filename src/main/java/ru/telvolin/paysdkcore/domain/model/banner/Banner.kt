/*
 * Immutable serializable description of one banner: text, colors, optional background, image,
 * button, dark-theme variant and external system URL.
 */
package ru.telvolin.paysdkcore.domain.model.banner

import java.io.Serializable

class Banner(
    val alias: String,
    private val name: String,
    val colorBg: String,
    val customBg: BannerCustomBg?,
    val fontColor: String,
    val fontColorSubtitle: String?,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val button: BannerButton?,
    val darkTheme: BannerDarkTheme?,
    val extSystemUrl: String?,
) : Serializable
