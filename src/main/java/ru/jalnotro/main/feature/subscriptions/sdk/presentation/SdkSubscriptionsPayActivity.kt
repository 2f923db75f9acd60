/*
 * Hosts the subscription pay flow inside a transparent activity. It reads the parcelable arguments
 * from the intent and hands them to the view model. It then reacts to the view model's navigation
 * result by either finishing or installing the pay navigation graph. While the pay dialog is the
 * current destination, its saved-state result is collected and turned into a numeric pay result.
 * The activity finishes once the graph has no visible entries left.
 */
package ru.jalnotro.main.feature.subscriptions.sdk.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import logging.AppLogger as Logger
import ru.jalnotro.R
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.main.feature.subscriptions.sdk.presentation.entity.SdkSubscriptionsPayActivityArguments
import app.subscriptions.SubscriptionNavigation

/*
 * This class is used to issue a payment from SDK
 * */
class SdkSubscriptionsPayActivity : SdkSubscriptionsPayActivityBase(0) {

    private val viewModel: SdkSubscriptionsPayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so it applies when the window is created.
        setTheme(R.style.Theme_App_Transparent)
        super.onCreate(savedInstanceState)

        val extras = intent?.extras
        val args = if (extras != null) {
            // From API 33 the typed overload is used. Older versions use the deprecated untyped
            // call with a safe cast, so a value of another type becomes null instead of throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("args", SdkSubscriptionsPayActivityArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("args") as? SdkSubscriptionsPayActivityArguments
            }
        } else {
            null
        }
        // The view model receives null when there are no extras or no matching "args" value.
        viewModel.onCreate(args)

        lifecycleScope.launchWhenStarted {
            viewModel.resultFlow.collect {
                when {
                    // Any result other than these two is ignored.
                    it == SubscriptionNavigation.ShowSubscriptionBenefits -> { finish() }
                    it is SubscriptionNavigation.ShowSubscriptionDialog -> setNavGraph(it.args)
                }
            }
        }
    }

    private fun setNavGraph(args: SubscriptionPayArguments) {
        val navController = findNavController(R.id.content)
        // The "args" key carries the pay arguments to the graph's start destination.
        navController.setGraph(R.navigation.nav_pay_flow, bundleOf("args" to args))

        lifecycleScope.launchWhenStarted {
            navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    // The NavController reports the current destination as soon as the listener is
                    // added. The listener removes itself at the first other destination, so a
                    // later return to the dialog does not subscribe again.
                    if (destination.id == R.id.subscriptionPayDialogFragment) {
                        subscribeResult(controller)
                    } else {
                        controller.removeOnDestinationChangedListener(this)
                    }
                }
            })
        }

        lifecycleScope.launchWhenStarted {
            // Closes the activity once the pay flow has no entries left
            navController.visibleEntries.collect {
                if (it.isEmpty()) {
                    finish()
                }
            }
        }
    }

    private fun subscribeResult(navController: NavController) {
        // getBackStackEntry throws when the destination is not on the back stack. In that case the
        // failure is only logged and nothing is collected.
        runCatching { navController.getBackStackEntry(R.id.subscriptionPayDialogFragment) }
            .onFailure { Logger.log("Failed to find a pay dialog destination") }
            .getOrNull()
            ?.let { entry ->
                lifecycleScope.launchWhenStarted {
                    // The empty default Bundle lacks "is.cancelled", so nothing is sent until the
                    // dialog writes its result.
                    entry.savedStateHandle
                        .getStateFlow("ru.jalnotro.main.feature.subscriptions.flow.pay", Bundle())
                        .collect { bundle ->
                            if (bundle.containsKey("is.cancelled")) {
                                val isCancelled = bundle.getBoolean("is.cancelled", true)
                                // A completed payment sends 0 and a cancelled one sends 1.
                                // isFinished is set in both cases before the result is sent.
                                if (!isCancelled) {
                                    viewModel.isFinished = true
                                    viewModel.sendPayResult(0)
                                } else {
                                    viewModel.isFinished = true
                                    viewModel.sendPayResult(1)
                                }
                            }
                        }
                }
            }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first one.
        viewModel.payStartedUseCase.notifyStarted()
    }
}
