/*
 * Turns one-off view events from the purchase details screen into UI actions on the given
 * fragment. Errors and status messages become a message bar over the fragment's view. Receipt,
 * coupon instruction and app details requests become navigation, with the event's args bundled
 * under the key "args". Each event is handled once in emit, and no state is kept between calls.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.navigation3.ifOnDestination
import app.purchase.ViewEvent
import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.msg.MsgBar

internal class PurchaseDetailsEffectCollector(
    private val fragment: PurchaseDetailsFragment,
) : FlowCollector<ViewEvent> {

    override suspend fun emit(value: ViewEvent) {
        when (value) {
            is ViewEvent.Error -> {
                AppLogger.logError(value.exception, "Ошибка при скачивании чека")
                // The error is logged first in every case. After that, nothing is shown if the
                // fragment currently has no view or if MsgBar.createOrNull returns null.
                fragment.view?.let { MsgBar.createOrNull(it) }?.apply {
                    msgBarView.setText(R.string.common_error_unknown)
                    show()
                }
            }

            is ViewEvent.ShowReceipt -> {
                // Navigation runs only when ifOnDestination returns a non-null controller for
                // purchaseDetailsFragment; a null result skips the navigate call.
                fragment.findNavController()
                    .ifOnDestination(R.id.purchaseDetailsFragment)
                    ?.navigate(
                        R.id.nav_web_view,
                        bundleOf("args" to value.args)
                    )
            }

            ViewEvent.NoNetwork -> {
                fragment.view?.let { MsgBar.createOrNull(it) }?.apply {
                    msgBarView.setText(R.string.common_error_no_internet)
                    show()
                }
            }

            ViewEvent.ShowReceiptNotReady -> {
                fragment.view?.let { MsgBar.createOrNull(it) }?.apply {
                    msgBarView.setText(R.string.common_error_receipt_not_ready)
                    show()
                }
            }

            ViewEvent.OrderDataCopied -> {
                fragment.view?.let { MsgBar.createOrNull(it) }?.apply {
                    msgBarView.setText(R.string.order_data_copied)
                    show()
                }
            }

            is ViewEvent.ShowCouponInstruction -> {
                // Unlike the receipt and app details branches, this navigate call is not guarded
                // by an ifOnDestination check.
                fragment.findNavController().navigate(
                    R.id.couponInstructionDialog,
                    bundleOf("args" to value.args)
                )
            }

            is ViewEvent.OpenAppDetails -> {
                // This uses the same guarded pattern as ShowReceipt, with nav_details as the
                // target.
                fragment.findNavController()
                    .ifOnDestination(R.id.purchaseDetailsFragment)
                    ?.navigate(
                        R.id.nav_details,
                        bundleOf("args" to value.args)
                    )
            }

            ViewEvent.CouponCopied -> {
                fragment.view?.let { MsgBar.createOrNull(it) }?.apply {
                    msgBarView.setText(R.string.coupon_data_copied)
                    show()
                }
            }
        }
    }
}
