/*
 * Shows a subscription's details as a list under a toolbar. onViewCreated finds four required
 * child views and builds ToolbarListBinding from three of them plus the root. It then attaches the
 * lazily built delegate adapter, wires refresh and toolbar navigation, and hands the view model's
 * state and event flows to collectors. A result from the pay flow that carries an order id is
 * stored in the view model's saved state before a reload is requested. onDestroyView detaches the
 * adapter and drops the binding.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ToolbarListBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.collectInViewLifecycle
import ru.jalnotro.main.common.presentation.adapter.registerDividerViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.registerSubscriptionDetailsAdditionalButtonViewHolder
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.registerSubscriptionDetailsButtonViewHolder
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.registerSubscriptionDetailsHeaderViewHolder
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.registerSubscriptionDetailsViewHolder
import ru.jalnotro.views.presentation.views.warning.WarningView
import androidx.navigation.ui.setupWithNavController

class SubscriptionDetailsFragment : SubscriptionDetailsFragmentBase(R.layout.fragment_subscription_details) {

    /**
     * Set in onViewCreated only after every child view is found, and cleared in onDestroyView.
     */
    var binding: ToolbarListBinding? = null

    /**
     * Created through viewModels(), so it is scoped to this fragment and outlives view recreation.
     */
    internal val viewModel: SubscriptionDetailsViewModel by viewModels()

    /**
     * Because it is lazy, the same adapter instance is kept across view recreations. The two
     * button holders forward clicks to view model methods.
     */
    val adapter: DelegateListAdapter by lazy {
        DelegateListAdapter(
            ViewHolderFactoryBuilder().apply {
                registerSubscriptionDetailsButtonViewHolder(viewModel::onButtonClick)
                registerDividerViewHolder()
                registerSubscriptionDetailsViewHolder()
                registerSubscriptionDetailsHeaderViewHolder()
                registerShimmerViewHolder()
                registerSubscriptionDetailsAdditionalButtonViewHolder(viewModel::onAdditionalButtonClick)
            }.build()
        )
    }

    /**
     * Each step stores its view id in id before the lookup, so a failed lookup leaves that view's
     * id for the error. For example, if rvContent is absent, id still holds R.id.rvContent when
     * control reaches the throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Id of the view that is looked up, reported if it is missing.
        var id = R.id.ablAppBar
        // The app bar is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = R.id.rvContent
            val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (rvContent != null) {
                id = R.id.tbToolbar
                val tbToolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                if (tbToolbar != null) {
                    id = R.id.wvError
                    val wvError = ViewBindings.findChildViewById<WarningView>(view, id)
                    if (wvError != null) {
                        // The root view is cast to ConstraintLayout, so the layout's root must be
                        // one.
                        ToolbarListBinding(view as ConstraintLayout, rvContent, tbToolbar, wvError).apply {
                            binding = this
                            recyclerView.adapter = adapter
                            // Refresh on the error warning asks the view model to reload
                            // subscription info.
                            warningView?.setOnRefreshClickListener {
                                viewModel.loadSubscriptionInfo()
                            }
                            val navController = findNavController()
                            // An AppBarConfiguration built from the whole graph treats its start
                            // destination as top level, so on other destinations the toolbar shows
                            // an Up button.
                            toolbar?.setupWithNavController(
                                navController,
                                AppBarConfiguration(navController.graph)
                            )
                            collectInViewLifecycle<Any?>(
                                viewModel.uiStateFlow,
                                SubscriptionDetailsWarningCollector<Any?>(this@SubscriptionDetailsFragment)
                            )
                            collectInViewLifecycle(
                                viewModel.eventFlow,
                                ProcessEventCollector(this@SubscriptionDetailsFragment)
                            )
                            // Results from the pay flow arrive under this key. A result without an
                            // "order.id" string is ignored. Otherwise the id is written to
                            // "arg.order.id" before the reload is requested.
                            setFragmentResultListener("ru.jalnotro.main.feature.subscriptions.flow.pay") { _, data ->
                                val orderId = data.getString("order.id")
                                if (orderId != null) {
                                    viewModel.savedStateHandle["arg.order.id"] = orderId
                                    viewModel.loadSubscriptionInfo()
                                }
                            }
                        }
                        // Returning here skips the throw, which is reached only after a failed
                        // lookup.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, so it is detached from the RecyclerView before the
        // binding is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
    }
}
