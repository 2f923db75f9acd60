/*
 * Holds what the screen needs to start a bank payment: the payment page URL, the chosen bank if
 * any, and a bank web URL that may be null.
 */
package ru.telvolin.paysdk.presentation.sbp.model

import java.io.Serializable

import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

class BankStartAction(
    val url: String,
    val bankInfo: SBPBankInfo?,
    val bankWebUrl: String?
) : Serializable {
    val hasMoreBanks = true
}
