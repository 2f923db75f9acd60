/*
 * Turns the bank app list into SBPBankInfo entries, one per bank and in the same order. The name,
 * schema, image URL, token flag and web client details are copied unchanged.
 */
package ru.telvolin.paysdkcore.data.repository

import solnotia.BankAppList
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

internal object SbpKnownBanksMapper {
    operator fun invoke(bankAppList: BankAppList): List<SBPBankInfo> = bankAppList.banks.map { bankApp ->
        SBPBankInfo(
            name = bankApp.name,
            schema = bankApp.schema,
            imageUrl = bankApp.imageUrl,
            isSbpTokenExist = bankApp.isSbpTokenExist,
            webClientUrl = bankApp.webClientUrl,
            isWebClientActive = bankApp.isWebClientActive,
        )
    }
}
