/*
 * Bank list screen states; each carries an optional code, which Loading always leaves null.
 */
package sbp

import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

sealed class BankListState(val code: Int?) {

    class BanksLoaded(val banksList: List<SBPBankInfo>, code: Int?) : BankListState(code)

    class BankError(val retryable: Boolean, val attempt: Int, code: Int?) : BankListState(code)

    data object Loading : BankListState(null)
}
