/*
 * Builds the tab strip and fills the form from a list of params, in list order. Each Balance entry
 * adds a balance tab, sets limits on the three balance inputs, then sets their amounts. Each
 * Schedule entry adds a schedule tab and sets the schedule amount, its limits, the next date and
 * the allowed date range. Entries of any other subtype are skipped. No existing tab is removed
 * before adding. The tab strip is shown only when the list has more than one entry.
 */
package ru.telvolin.paysdk.presentation.autopayment

import java.math.BigDecimal
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdkuikit.PaySdkUIKitTabItem
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.ext.toAmount

internal class AutoPaymentTabsObserver (
    private val fragment: AutoPaymentFragment
) : (List<AutoPaymentParams>) -> Unit {
    override fun invoke(uiParams: List<AutoPaymentParams>) {
        with(fragment) {
            uiParams.forEach { params ->
                if (params is AutoPaymentParams.Balance) {
                    PaySdkUIKitTabItem.TabItemFactory.addTabItem(
                        requireContext(),
                        tabs,
                        getString(R.string.pay_sdk_auto_payment_balance_name)
                    )
                    // When limits are present, each balance field gets its own min and max from
                    // balanceThreshold, amount and monthlyPaymentsLimit respectively.
                    params.balanceLimits?.let { balanceLimits ->
                        editTextBalanceThreshold.setLimits(
                            balanceLimits.balanceThreshold.min,
                            balanceLimits.balanceThreshold.max
                        )
                        editTextBalanceAmount.setLimits(
                            balanceLimits.amount.min,
                            balanceLimits.amount.max
                        )
                        editTextBalanceAmountLimit.setLimits(
                            balanceLimits.monthlyPaymentsLimit.min,
                            balanceLimits.monthlyPaymentsLimit.max
                        )
                    } ?: run {
                        // When limits are missing, each field gets a floor, no upper bound and the
                        // genericError flag. The threshold floor is zero, while the amount and
                        // monthly limit floors are one.
                        editTextBalanceThreshold.setLimits(BigDecimal.ZERO, null)
                        editTextBalanceThreshold.genericError = true

                        editTextBalanceAmount.setLimits(BigDecimal.ONE, null)
                        editTextBalanceAmount.genericError = true

                        editTextBalanceAmountLimit.setLimits(BigDecimal.ONE, null)
                        editTextBalanceAmountLimit.genericError = true
                    }
                    // Amounts are set after the limits, from the params' own values converted with
                    // toAmount.
                    editTextBalanceThreshold.setAmount(params.balanceThreshold.toAmount())
                    editTextBalanceAmount.setAmount(params.amount.toAmount())
                    editTextBalanceAmountLimit.setAmount(params.amountMaxLimit.toAmount())
                } else if (params is AutoPaymentParams.Schedule) {
                    PaySdkUIKitTabItem.TabItemFactory.addTabItem(
                        requireContext(),
                        tabs,
                        getString(R.string.pay_sdk_auto_payment_schedule_name)
                    )
                    // Here the amount is set before its limits, which is the reverse of the
                    // balance branch's order.
                    editTextScheduleAmount.setAmount(params.amount.toAmount())
                    params.scheduleLimits?.let {
                        editTextScheduleAmount.setLimits(it.amount.min, it.amount.max)
                    } ?: run {
                        // When schedule limits are missing, the field gets a floor of one, no
                        // maximum and the generic error flag.
                        editTextScheduleAmount.setLimits(BigDecimal.ONE, null)
                        editTextScheduleAmount.genericError = true
                    }
                    editTextScheduleDate.setDate(params.nextPaymentDate)
                    // The earliest selectable date is the minDate of autoPaymentDateLimits. No latest
                    // date is set.
                    editTextScheduleDate.minDate = params.autoPaymentDateLimits.minDate
                    editTextScheduleDate.maxDate = null
                }
            }
            // Visibility depends on the list size. For example, one Balance and one Schedule entry
            // give size 2 and a visible strip, while a single entry hides it.
            tabs.setVisible(uiParams.size > 1)
        }

    }
}
