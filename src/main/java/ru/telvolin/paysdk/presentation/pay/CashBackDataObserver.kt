/*
 * Binds an observed Balance to the fragment's cashBackView and its divider. The balance text and
 * the optional info are set for every variant, then the concrete subtype picks which show method
 * runs. Every non-zero variant makes both views visible, while ZeroBalance hides them. After
 * binding, every variant except ZeroBalance triggers viewModel.onCardScan.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View
import app.payment.Balance
import pay.presentation.util.buildDensityImageUrl
import pay.presentation.util.toCashbackChargingType
import ru.telvolin.paysdkuikit.ext.toBalanceText

internal class CashBackDataObserver(private val payFragment: PayFragment) : (Balance) -> Unit {
    override fun invoke(data: Balance) {
        with(payFragment) {

            cashBackView.apply {

                setBalance(data.balance.toBalanceText())

                // Info is only updated when textInfo is present. Its subtitle, if any, is turned
                // into a URL by buildDensityImageUrl and passed as the second argument.
                data.textInfo?.let { info ->
                    setInfo(
                        info.text,
                        info.subtitle?.let { requireContext().buildDensityImageUrl(it) }
                    )
                }

                // Quantities and limits are passed as plain toString text, unlike balance, which
                // goes through toBalanceText.
                when (data) {
                    is Balance.ChargingBalance -> {
                        dividerCashback.visibility = View.VISIBLE

                        showChargingBalance(
                            data.quantity.toString(),
                            data.chargingType.toCashbackChargingType()
                        )

                        visibility = View.VISIBLE
                    }
                    is Balance.BalanceWithFlags -> {
                        dividerCashback.visibility = View.VISIBLE

                        showFlaggedBalance(
                            data.quantity.toString(),
                            data.flagD,
                            data.flagE,
                            data.flagF
                        )

                        visibility = View.VISIBLE
                    }
                    is Balance.DetailedBalance -> {
                        dividerCashback.visibility = View.VISIBLE

                        showDetailedBalance(
                            data.limit.toString(),
                            data.quantity.toString(),
                            data.chargingType.toCashbackChargingType(),
                            data.enabled,
                            data.visible,
                            data.required
                        )

                        visibility = View.VISIBLE
                    }
                    is Balance.SimpleBalance -> {
                        dividerCashback.visibility = View.VISIBLE

                        setRefillCashback(data.balance.toBalanceText())
                        visibility = View.VISIBLE
                        // SimpleBalance is the only branch that forces the cashback state off.
                        setCashbackActive(false)
                    }
                    // The setBalance and setInfo calls above still run for ZeroBalance; the view
                    // is only hidden afterwards.
                    Balance.ZeroBalance -> {
                        visibility = View.GONE
                        dividerCashback.visibility = View.GONE
                    }
                }
            }

            if (data !is Balance.ZeroBalance) {
                viewModel.onCardScan()
            }
        }
    }
}
