/*
 * Promised payment entry point holding only an optional URL.
 */
package ru.telvolin.paysdkcore.domain.model.entry

import java.io.Serializable

class PromisedPayment(
    private val url: String?,
) : Serializable
