package ru.jalnotro.main.feature.purchases.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding.RefreshListBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.purchases.presentation.adapter.registerPurchaseItemViewHolder
import ru.jalnotro.main.feature.purchases.presentation.entity.NoPurchasesFoundError
import ru.jalnotro.views.presentation.views.warning.WarningView

/**
 * The list of the user's purchases, grouped under date headers; a tap opens the purchase details.
 */
class PurchasesFragment : PurchasesFragmentBase(R.layout.fragment_purchases) {

    private val viewModel by viewModels<PurchasesViewModel>()

    @JvmField
    var binding: RefreshListBinding? = null

    /**
     * Built once per fragment and reused each time the view is recreated.
     */
    @JvmField
    val adapterLazy: Lazy<DelegateListAdapter> = lazy {
        DelegateListAdapter(
            ViewHolderFactoryBuilder().apply {
                registerPurchaseItemViewHolder(viewModel::onPurchaseClick)
                registerHeaderViewHolder()
                registerShimmerViewHolder()
            }.build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var missingId = R.id.ablAppBar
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

            binding = RefreshListBinding(view as ConstraintLayout, recyclerView, srlRefresh, tbToolbar, wvError)
            recyclerView.adapter = adapterLazy.value

            // The empty-list warning's button opens the catalog; the other warnings reload.
            wvError.setOnRefreshClickListener { content ->
                if (content == NoPurchasesFoundError) viewModel.onOpenCatalogClick() else viewModel.loadContent()
            }
            srlRefresh.setOnRefreshListener(viewModel::loadContent)

            val navController = findNavController()
            tbToolbar.setupWithNavController(
                navController,
                AppBarConfiguration.Builder(navController.graph)
                    .setFallbackOnNavigateUpListener(FunctionBooleanSupplier { false })
                    .build()
            )

            viewModel.onShow()
            viewModel.stateFlow.repeatWhenResumed(PurchasesStateCollector<Any>(this))
            viewModel.navigationEventFlow.repeatWhenResumed(PurchasesEventCollector(this))
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.itemList?.adapter = null
        binding = null
    }
}
