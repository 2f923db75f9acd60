/*
 * Shows the schedule or balance field group that matches the selected params subtype and hides the
 * other one; any other subtype hides both groups.
 */
package ru.telvolin.paysdk.presentation.autopayment

import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdkuikit.ext.setVisible

internal class AutoPaymentSelectedParamsObserver (
    private val fragment: AutoPaymentFragment
) : (AutoPaymentParams) -> Unit {
    override fun invoke(type: AutoPaymentParams) {
        with(fragment) {
            val isSchedule = type is AutoPaymentParams.Schedule
            val isBalance = type is AutoPaymentParams.Balance
            groupSchedule.setVisible(isSchedule)
            groupBalance.setVisible(isBalance)
            // Descriptions appear only when there is more than one tab. For example, with a single
            // Balance tab tabCount is 1, so the balance description stays hidden.
            textViewScheduleDescription.setVisible(isSchedule && tabs.tabCount > 1)
            textViewBalanceDescription.setVisible(isBalance && tabs.tabCount > 1)
        }
    }
}
