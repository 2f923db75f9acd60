/*
 * Serializable pair of nullable phone and email; both fields are private, so no code outside the
 * class can read them.
 */
package ru.telvolin.paysdkcore.domain.model.profile

import java.io.Serializable

class Fiscal(
    private val phone: String?,
    private val email: String?
) : Serializable
