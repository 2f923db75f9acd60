/*
 * Slave entry: nullable phone and bill, required titles, a private type and a nullable image.
 */
package ru.telvolin.paysdkcore.domain.model.profile

import java.io.Serializable

class Slave(
    val phone: String?,
    val bill: String?,
    val title: String,
    val subTitle: String,
    private val type: String,
    val image: String?
) : Serializable
