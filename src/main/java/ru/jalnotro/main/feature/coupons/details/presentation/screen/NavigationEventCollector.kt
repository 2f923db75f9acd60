/*
 * Turns each NavigationCommand from the coupon details view model into a navigation action.
 * Dialogs and purchase details are opened through the NavController with the command's payload in
 * a bundle under "args". The payment command starts an activity through the launcher from
 * CouponDetailsRoute, which handles that activity's result.
 */
package ru.jalnotro.main.feature.coupons.details.presentation.screen

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.navigateToPurchaseGraph
import ru.jalnotro.R
import app.actions.NavigationCommand

/**
 * Holds the controller as State and reads .value on each emit, so navigation always uses the
 * latest controller.
 */
internal class NavigationEventCollector(
    private val startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navController: State<NavController>,
) : FlowCollector<NavigationCommand> {
    /**
     * Called for every command collected from the view model's action stream. The three dialog
     * branches differ only in their destination id and pass no navOptions.
     */
    override suspend fun emit(value: NavigationCommand) {
        when (value) {
            is NavigationCommand.ShowWarningDialog -> {
                navController.value.navigate(
                    resId = R.id.warningContentDialog,
                    args = bundleOf("args" to value.args),
                    navOptions = null
                )
            }

            is NavigationCommand.ShowActivationInstruction -> {
                navController.value.navigate(
                    resId = R.id.couponInstructionDialog,
                    args = bundleOf("args" to value.args),
                    navOptions = null
                )
            }

            is NavigationCommand.ShowAskLoginDialog -> {
                navController.value.navigate(
                    resId = R.id.nav_ask_login,
                    args = bundleOf("args" to value.args),
                    navOptions = null
                )
            }

            is NavigationCommand.ShowPushesDetails -> {
                // Purchase details go through the purchase graph helper, with
                // purchaseDetailsFragment as the start destination.
                navController.value.navigateToPurchaseGraph(
                    startDestination = R.id.purchaseDetailsFragment,
                    args = bundleOf("args" to value.args)
                )
            }

            is NavigationCommand.ShowPayActivity -> {
                // The result of this activity is delivered to the launcher callback in
                // CouponDetailsRoute.
                startForResult.launch(value.intent)
            }
        }
    }
}
