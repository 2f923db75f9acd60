package ru.jalnotro.main.feature.subscriptions.details.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.navigation3.ifOnDestination
import app.subscriptions.ui.SubscriptionAction
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R

class ProcessEventCollector(private val fragment: SubscriptionDetailsFragment) :
    FlowCollector<SubscriptionAction> {
    override suspend fun emit(value: SubscriptionAction) {
        // Each navigation runs only when ifOnDestination returns non-null for
        // subscriptionDetailsFragment, so a late event after leaving the screen is skipped.
        when (value) {
            is SubscriptionAction.Dismiss -> fragment.findNavController()
                .ifOnDestination(R.id.subscriptionDetailsFragment)
                ?.popBackStack()

            is SubscriptionAction.ShowPayFlow -> fragment.findNavController()
                .ifOnDestination(R.id.subscriptionDetailsFragment)
                ?.navigate(R.id.nav_pay_flow, bundleOf("args" to value.args), null)

            // The user is gone: pops back to profileFragment without removing profileFragment
            // itself.
            SubscriptionAction.Retry -> fragment.findNavController()
                .ifOnDestination(R.id.subscriptionDetailsFragment)
                ?.popBackStack(R.id.profileFragment, false)
        }
    }
}
