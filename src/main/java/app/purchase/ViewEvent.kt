/*
 * One-off events for a purchase screen's view: navigation targets with their arguments, copy
 * confirmations, network and receipt notices, and errors.
 */
package app.purchase

import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.main.feature.coupons.instruction.presentation.entity.CouponInstructionArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments

/**
 * Because the interface is sealed, every event kind is declared here, so a when over ViewEvent can
 * be exhaustive.
 */
sealed interface ViewEvent {
    data class OpenAppDetails(val args: DetailsFragmentArguments) : ViewEvent
    data object OrderDataCopied : ViewEvent
    data object CouponCopied : ViewEvent
    data object NoNetwork : ViewEvent
    data object ShowReceiptNotReady : ViewEvent
    data class ShowCouponInstruction(val args: CouponInstructionArguments) : ViewEvent
    data class ShowReceipt(val args: WebViewFragmentArguments) : ViewEvent
    data class Error(val exception: JalnoTroException) : ViewEvent
}
