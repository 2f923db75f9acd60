/*
 * Serializable holder of two optional entry points: promised payment and cashback refill.
 */
package ru.telvolin.paysdkcore.domain.model.entry

import java.io.Serializable

class EntryPoints(
    val promisedPayment: PromisedPayment?,
    val mtsCashbackRefill: MtsCashbackRefill?,
) : Serializable
