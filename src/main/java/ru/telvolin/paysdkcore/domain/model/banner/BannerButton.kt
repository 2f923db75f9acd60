/*
 * Serializable model of a banner button holding only optional text.
 */
package ru.telvolin.paysdkcore.domain.model.banner

import java.io.Serializable

class BannerButton(
    val text: String?,
) : Serializable
