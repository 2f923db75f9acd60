/*
 * Profile with a required phone and titles, plus a nullable Slave list, image and balance string;
 * type and isPremiumActive are private.
 */
package ru.telvolin.paysdkcore.domain.model.profile

import java.io.Serializable

class Profile(
    val phone: String,
    val title: String,
    val subTitle: String,
    private val type: String,
    val slaves: List<Slave>?,
    private val isPremiumActive: Boolean,
    val image: String?,
    val balance: String?
) : Serializable
