/*
 * Keeps banks whose isSbpTokenExist is false, in input order; empty input gives an empty list.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

internal object SbpC2bBanksWithoutTokens : (List<SBPBankInfo>) -> List<SBPBankInfo> {
    override fun invoke(p1: List<SBPBankInfo>): List<SBPBankInfo> {
        return p1.filter { !it.isSbpTokenExist }
    }
}
