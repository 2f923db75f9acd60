/*
 * Shows a bottom-sheet dialog that lists sort orders and returns the chosen one. `onCreateView`
 * inflates the layout, binds its views by hand, and fills the list from the view model's
 * `sortings`. Clicking an item pushes a `ReturnOrder` event into the view model's `events`.
 * `onViewCreated` then collects `uiState` with `OrderResultCollector`, which hands the order back
 * and closes the dialog. The binding is set in `onCreateView`, which runs before `onViewCreated`
 * reads it, and it is cleared again in `onDestroyView`.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonListBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.events.CatalogFilterEvent
import app.domain.price.setValue
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.main.feature.catalog.presentation.adapter.registerSortingItemViewHolder
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class AskAppsOrderDialog : HiltAskAppsOrderDialog() {

    private val viewModel: AskAppsOrderViewModel by viewModels()

    private var _binding: ButtonListBinding? = null

    /**
     * Built once for each fragment instance, so it outlives any single view; the item callback
     * only emits an event and never navigates itself.
     */
    private val adapter: DelegateListAdapter = ViewHolderFactoryBuilder().apply {
        registerSortingItemViewHolder {
            viewModel.events.setValue(CatalogFilterEvent.ReturnOrder(it.order))
        }
    }.build().run(::DelegateListAdapter)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Submitted before the view exists; the list comes from the view model, so it survives
        // view recreation.
        adapter.submitList(viewModel.sortings)

        val view = inflater.inflate(R.layout.dialog_ask_apps_order, container, false)

        // Binds the views by hand and reports the first one that is missing
        var missingId = R.id.btnClose
        // `missingId` is moved forward before each lookup, so the exception names the first view
        // not found; for example, if `rvSortings` is absent, the message names `rvSortings`.
        val button = ViewBindings.findChildViewById(view, R.id.btnClose) as MaterialButton?
        if (button != null) {
            missingId = R.id.dHandler
            if (ViewBindings.findChildViewById(view, R.id.dHandler) as BottomSheetDragHandleView? != null) {
                missingId = R.id.rvSortings
                val list = ViewBindings.findChildViewById(view, R.id.rvSortings) as RecyclerView?
                if (list != null) {
                    missingId = R.id.tvTitle
                    // `tvTitle` is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView? != null) {
                        // Assumes the layout root is a `ConstraintLayout`; any other root throws
                        // `ClassCastException`.
                        val root = view as ConstraintLayout
                        val listBinding = ButtonListBinding(root, button, list)
                        list.adapter = adapter
                        _binding = listBinding
                        return root
                    }
                }
            }
        }
        // `getResourceName` gives the full "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the long-lived adapter lets the destroyed view's `RecyclerView` be released.
        _binding?.itemList?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null-safe call; the binding is null only if no view was created.
        _binding?.actionButton?.setOnClickListener(CloseClickListener(this))
        lifecycleScope.launch { viewModel.uiState.collect(OrderResultCollector(this@AskAppsOrderDialog)) }
        expandBottomSheetOnStart()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
