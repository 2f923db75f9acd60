package ru.jalnotro.main.feature.subscriptions.details.presentation

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.main.feature.subscriptions.details.presentation.entity.SubscriptionDetailsUiEvent

class ProcessEventCollector(private val fragment: SubscriptionDetailsFragment) :
    FlowCollector<SubscriptionDetailsUiEvent>, FunctionAdapter {
    override suspend fun emit(value: SubscriptionDetailsUiEvent) {
        // Each navigation runs only when ifOnDestination returns non-null for
        // subscriptionDetailsFragment, so a late event after leaving the screen is skipped. Any
        // other event type is ignored.
        when (value) {
            is SubscriptionDetailsUiEvent.Back -> fragment.findNavController()
                .ifOnDestination(R.id.subscriptionDetailsFragment)
                ?.popBackStack()

            is SubscriptionDetailsUiEvent.OpenPayment -> fragment.findNavController()
                .ifOnDestination(R.id.subscriptionDetailsFragment)
                ?.navigate(R.id.nav_pay_flow, t1.d_2.a("args" to value.args), null)

            // Pops back to profileFragment without removing profileFragment itself.
            SubscriptionDetailsUiEvent.BackToProfile -> fragment.findNavController()
                .ifOnDestination(R.id.subscriptionDetailsFragment)
                ?.popBackStack(R.id.profileFragment, false)

            else -> {}
        }
    }

    /**
     * Two collectors compare equal when they reference processEvent on the same fragment, and
     * hashCode follows that reference.
     */
    override fun getFunctionDelegate(): Function<*> = AdaptedFunctionReference(
        2,
        fragment,
        SubscriptionDetailsFragment::class.java,
        "processEvent",
        "processEvent(Lru/jalnotro/main/feature/subscriptions/details/presentation/entity/SubscriptionDetailsUiEvent;)V",
        4,
    )

    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
