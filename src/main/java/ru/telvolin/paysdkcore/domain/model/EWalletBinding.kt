/*
 * Serializable wrapper that carries only an e-wallet binding type.
 */
package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

class EWalletBinding(
    val bindingType: EWalletBindingType,
) : Serializable
