/*
 * Shows a bottom sheet with a list of theme choices and a close button, backed by
 * AskThemeViewModel. A tap on a list item is turned into an AppCompatDelegate night mode and
 * passed to the view model's onItemClick. The view model's state flow refills the list, and its
 * event flow either navigates up or shows an error bar. onCreateView checks that each expected
 * view exists before it builds the binding, which onViewCreated then uses to attach the adapter
 * and the close button. Both flows are collected on the view lifecycle, and the adapter is
 * detached before the view goes away.
 */
package ru.jalnotro.main.common.presentation.dialogs.theme

import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogAskThemeBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import app.collection.ThemeItem
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.dialogs.theme.adapter.CheckSelectionViewHolder
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import themedialog.ThemeEffect
import themedialog.AskThemeUiState as UiState

class AskThemeDialog : BaseThemeDialog() {

    private val viewModel: AskThemeViewModel by viewModels()
    /**
     * Holds the close button and the list from onCreateView until onDestroyView, and is null while
     * no view exists.
     */
    private var binding: DialogAskThemeBinding? = null
    /**
     * Built on first use in onViewCreated and kept for the fragment's whole life, so it outlives
     * each view.
     */
    private val adapter: DelegateListAdapter by lazy {
        val builder = ViewHolderFactoryBuilder()
        with(CheckSelectionViewHolder) {
            // The tapped theme goes to the view model as its AppCompatDelegate night mode.
            builder.registerCheckSelectionViewHolder { item ->
                viewModel.onItemClick(
                    when (item) {
                        // Only the day and night singletons get fixed modes; every other item
                        // falls through to MODE_NIGHT_FOLLOW_SYSTEM.
                        ThemeItem.ThemeDayItem.instance -> AppCompatDelegate.MODE_NIGHT_NO
                        ThemeItem.ThemeNightItem.instance -> AppCompatDelegate.MODE_NIGHT_YES
                        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                )
            }
        }
        DelegateListAdapter(builder.build())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_ask_theme, container, false)
        // Every view of the layout must be present; the first missing one is reported
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as MaterialButton?
        if (btnClose != null) {
            missingId = R.id.dHandler
            if ((ViewBindings.findChildViewById<View>(view, R.id.dHandler) as BottomSheetDragHandleView?) != null) {
                missingId = R.id.guideBegin
                if ((ViewBindings.findChildViewById<View>(view, R.id.guideBegin) as Guideline?) != null) {
                    missingId = R.id.guideEnd
                    if ((ViewBindings.findChildViewById<View>(view, R.id.guideEnd) as Guideline?) != null) {
                        missingId = R.id.rvContent
                        val rvContent = ViewBindings.findChildViewById<View>(view, R.id.rvContent) as RecyclerView?
                        if (rvContent != null) {
                            missingId = R.id.tvTitle
                            if ((ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as AppCompatTextView?) != null) {
                                val layout = view as ConstraintLayout
                                binding = DialogAskThemeBinding(layout, btnClose, rvContent)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that failed: if btnClose, dHandler and both guidelines
        // are present but rvContent is not, the exception reports R.id.rvContent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            actionButton?.setDebounceClickListener(500L) { dismiss() }
        }
        binding?.recyclerView?.adapter = adapter

        // collect suspends until its flow ends, so each flow gets its own coroutine, and
        // lifecycleScope cancels both when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { onEventCollect(event = it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { onStateCollect(state = it) }
        }

        expandBottomSheetOnStart()
    }

    override fun onDestroyView() {
        // Detaching first drops the RecyclerView's link to the lazily held adapter before the view
        // is released.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
        binding = null
    }

    private suspend fun onEventCollect(event: ThemeEffect) {
        when (event) {
            ThemeEffect.Close -> findNavController().navigateUp()

            // No message appears if the binding is gone or createOrNull returns null.
            ThemeEffect.ShowError -> MsgBar.createOrNull(binding?.rootLayout)?.let {
                it.msgBarView.setText(R.string.common_error_unknown)
                it.show()
            }
        }
    }

    private suspend fun onStateCollect(state: UiState) {
        // Each state emission replaces the list with state.values.
        adapter.submitList(state.values)
    }
}
