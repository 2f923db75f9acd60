/*
 * Lists, as a closed set, the navigation a coupon screen can request, so a `when` over it can
 * cover every case without an else branch. Each command carries what its destination needs.
 */
package app.actions

import android.content.Intent
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.common.presentation.dialogs.warning.presentation.entity.WarningContentDialogArguments
import ru.jalnotro.main.feature.coupons.instruction.presentation.entity.CouponInstructionArguments
import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments

sealed interface NavigationCommand {
    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : NavigationCommand
    data class ShowWarningDialog(val args: WarningContentDialogArguments) : NavigationCommand
    data class ShowPushesDetails(val args: PurchaseDetailsFragmentArguments) : NavigationCommand
    /**
     * Unlike the other commands, this one holds a ready Android Intent rather than dialog or
     * fragment arguments.
     */
    data class ShowPayActivity(val intent: Intent) : NavigationCommand
    data class ShowActivationInstruction(val args: CouponInstructionArguments) : NavigationCommand
}
