/*
 * Shows or hides the top-up balance note. Empty hides it, and TopUp shows it with the state's
 * title and formatted topUpAmount put into a string resource.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View
import app.payment.TopUpState
import pay.presentation.util.replaceSpacesWithNbsp
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.formatAmount

/**
 * Вотчер, который отображает плашку о пополнении баланса.
 */
internal class TopUpBalanceObserver(
    private val fragment: PayFragment
) : Function1<TopUpState, Unit> {

    /**
     * Any other TopUpState changes nothing, so the note keeps its previous visibility and text.
     */
    override fun invoke(state: TopUpState) {
        if (state == TopUpState.Empty) {
            fragment.textViewTopUpBalanceDesc.visibility = View.GONE
        } else if (state is TopUpState.TopUp) {
            fragment.textViewTopUpBalanceDesc.apply {
                visibility = View.VISIBLE
                text = fragment.getString(
                    R.string.pay_sdk_lewis_topup_balance,
                    state.title.replaceSpacesWithNbsp(),
                    formatAmount(state.topUpAmount)
                )
            }
        }
    }
}
