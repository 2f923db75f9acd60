/*
 * Sealed Serializable base, so its subclasses exist only in this package and module.
 */
package ru.telvolin.paysdkcore.domain.model.process

import java.io.Serializable

public sealed class PaymentProcessConfirmInfo : Serializable
