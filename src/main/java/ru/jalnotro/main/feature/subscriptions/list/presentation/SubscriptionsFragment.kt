/*
 * Shows the user's subscriptions in a list with pull-to-refresh and a retry button on the error
 * view. onViewCreated finds the views by hand, builds the binding, attaches the lazily built
 * adapter and connects the toolbar to navigation. It then collects the view model's UI state
 * through SubscriptionsStateCollector and its one-off events through processEvent, which
 * navigates. A row tap looks up the subscription by orderId and sends a ShowSubscription action to
 * the view model's event channel. The binding is set only after every view is found and is cleared
 * in onDestroyView.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RefreshListBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.subscription.ui.SubscriptionAction
import app.domain.price.setValue
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.subscriptions.details.presentation.entity.SubscriptionDetailsArguments
import ru.jalnotro.main.feature.subscriptions.list.presentation.adapter.registerSubscriptionHeaderViewHolder
import ru.jalnotro.main.feature.subscriptions.list.presentation.adapter.registerSubscriptionViewHolder
import ru.jalnotro.views.presentation.views.warning.WarningView
import androidx.navigation.ui.setupWithNavController
import kotlinx.coroutines.flow.FlowCollector
import androidx.viewbinding.ViewBindings

class SubscriptionsFragment : SubscriptionsFragmentBase(R.layout.fragment_subscriptions) {

    private val viewModelDelegate = viewModels<SubscriptionsViewModel>()
    private val viewModel: SubscriptionsViewModel by viewModelDelegate

    @JvmField
    var binding: RefreshListBinding? = null

    @JvmField
    val adapter: Lazy<DelegateListAdapter> = lazy {
        val factory = ViewHolderFactoryBuilder().apply {
            // If subscriptions is null or no item has the tapped orderId, no action is sent.
            registerSubscriptionViewHolder { orderId ->
                val subscriptionDetailsArguments = viewModel.subscriptions
                    ?.firstOrNull { it.orderId == orderId }
                    ?.let { SubscriptionDetailsArguments(it) }
                subscriptionDetailsArguments?.let {
                    viewModel.eventChannel.setValue(SubscriptionAction.ShowSubscription(it))
                }
            }
            registerSubscriptionHeaderViewHolder()
            registerShimmerViewHolder()
        }.build()
        DelegateListAdapter(factory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id of the view being looked up is kept to report the first missing one
        var missingId = R.id.ablAppBar
        // The run block exits onViewCreated on success; any missing view leaves run early with
        // missingId set. If rvContent is absent, for example, missingId is R.id.rvContent and its
        // resource name is thrown below.
        run {
            ViewBindings.findChildViewById<AppBarLayout>(view, R.id.ablAppBar) ?: return@run
            missingId = R.id.rvContent
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvContent) ?: return@run
            missingId = R.id.srlRefresh
            val srlRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.srlRefresh) ?: return@run
            missingId = R.id.tbToolbar
            val tbToolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tbToolbar) ?: return@run
            missingId = R.id.wvError
            val wvError = ViewBindings.findChildViewById<WarningView>(view, R.id.wvError) ?: return@run

            // The root view must be a ConstraintLayout, or this cast throws.
            val binding = RefreshListBinding(view as ConstraintLayout, recyclerView, srlRefresh, tbToolbar, wvError)
            recyclerView.adapter = adapter.value

            wvError.setOnRefreshClickListener { viewModel.loadSubscriptions() }
            srlRefresh.setOnRefreshListener(viewModel::loadSubscriptions)

            this@SubscriptionsFragment.binding = binding

            // Toolbar
            findNavController().apply {
                // The graph's start destination counts as top level, and the fallback returns
                // false, so an unhandled Up is not consumed.
                tbToolbar.setupWithNavController(this, AppBarConfiguration(graph) { false })
            }

            // Collect
            viewModel.uiStateFlow.repeatWhenResumed(SubscriptionsStateCollector<Any>(this@SubscriptionsFragment))
            viewModel.events.repeatWhenResumed(FlowCollector { processEvent(it) })
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the old RecyclerView before the
        // binding is dropped.
        binding?.itemList?.adapter = null
        this.binding = null
    }

    /**
     * Handles one-off events of [SubscriptionsViewModel]
     */
    private fun processEvent(event: SubscriptionAction) {
        // navigate and popBackStack run only on a non-null result of ifOnDestination for
        // subscriptionsFragment.
        when (event) {
            is SubscriptionAction.ShowSubscription -> findNavController().ifOnDestination(R.id.subscriptionsFragment)
                ?.navigate(
                    resId = R.id.nav_subscription_details,
                    args = bundleOf("args" to event.args)
                )
            // Pops back to profileFragment and keeps it on the stack, since inclusive is false.
            SubscriptionAction.Back -> findNavController().ifOnDestination(R.id.subscriptionsFragment)
                ?.popBackStack(R.id.profileFragment, false)
            else -> Unit
        }
    }
}
