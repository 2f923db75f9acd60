/*
 * Runs a bottom-sheet dialog that shows a loading indicator or a warning while app details load,
 * and turns view-model output into screen changes. Required views are looked up by hand and kept
 * in a binding that lives only between view creation and destruction. One collector mirrors the UI
 * state onto that binding, and a second handles one-shot navigation effects. Warning refresh
 * clicks either retry loading or push a store-opening effect back into the same event stream.
 */
package ru.jalnotro.main.feature.loadappdetails.presention

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LoadingWarningBinding
import app.ui.effect.NavigationEffect
import app.domain.price.setValue
import logging.AppLogger
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.delay
import ru.jalnotro.R
import ru.jalnotro.main.feature.loadappdetails.presention.entity.AppNotRegistered
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.presentation.views.warning.WarningView
import ru.jalnotro.views.utils.extensions.BottomSheetExpandObserver
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class LoadAppDetailsDialog : BaseLoadAppDetailsDialog(R.layout.dialog_load_app_details) {
    private val viewModel by viewModels<LoadAppDetailsViewModel>()

    /**
     * Nulled in onDestroyView, so the state collector's safe calls do nothing once the view is
     * gone.
     */
    private var binding: LoadingWarningBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each required view is looked up, and a missing one fails fast with its resource name
        // instead of failing later.
        val closeButton = view.findViewById<MaterialButton>(R.id.btnClose)
            ?: throw missingViewException(view, R.id.btnClose)
        // The drag handle is only checked for presence and is not kept in the binding.
        if (view.findViewById<BottomSheetDragHandleView>(R.id.dHandler) == null) {
            throw missingViewException(view, R.id.dHandler)
        }
        val loadingProgress = view.findViewById<CircularProgressIndicator>(R.id.pbLoading)
            ?: throw missingViewException(view, R.id.pbLoading)
        val loadingMessage = view.findViewById<AppCompatTextView>(R.id.tvTitle)
            ?: throw missingViewException(view, R.id.tvTitle)
        val warning = view.findViewById<WarningView>(R.id.wvError)
            ?: throw missingViewException(view, R.id.wvError)
        // The root view must be a ConstraintLayout; any other root makes this cast throw.
        binding = LoadingWarningBinding(
            view as ConstraintLayout,
            closeButton,
            loadingProgress,
            loadingMessage,
            warning,
        )

        closeButton.setDebounceClickListener(1000L, BackClickListener(this))

        // For AppNotRegistered content, this opens the selected store, or the fallback store if
        // none is selected; any other warning restarts loading.
        warning.setOnRefreshClickListener { content ->
            if (content is AppNotRegistered) {
                viewModel.events.setValue(
                    NavigationEffect.OpenIntent(
                        LoadAppDetailsViewModel.buildOpenIntent(viewModel.selectedStore ?: viewModel.fallbackStoreInfo)
                    )
                )
            } else {
                viewModel.launchLoading()
            }
        }

        // launchWhenStarted pauses collection while the dialog is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                // The progress indicator and the message share one flag, so they always appear and
                // hide together.
                binding?.progressIndicator?.isVisible = it.isLoading
                binding?.messageText?.isVisible = it.isLoading
                binding?.warningView?.let { wv ->
                    wv.isVisible = it.warningContent != null
                    wv.content = it.warningContent
                }
                // Any state that carries a warning also expands the sheet.
                it.warningContent?.also {
                    expandBottomSheetOnStart()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect {
                when (it) {
                    is NavigationEffect.ShowAppDetails -> findNavController().navigate(R.id.nav_details, bundleOf("args" to it.args), null)
                    is NavigationEffect.OpenIntent -> {
                        // The dialog closes only after startActivity succeeds; on failure it stays
                        // open for the fallback handling.
                        try {
                            startActivity(it.intent)
                            findNavController().navigateUp()
                        } catch (e: ActivityNotFoundException) {
                            AppLogger.log("Не найден стор на устройстве")
                            // A failed "market" intent is retried with the fallback store. If that
                            // intent also fails and does not use the market scheme, the next pass
                            // emits CloseScreen.
                            viewModel.events.setValue(
                                if (it.intent.data?.scheme == "market") {
                                    NavigationEffect.OpenIntent(LoadAppDetailsViewModel.buildOpenIntent(viewModel.fallbackStoreInfo))
                                } else {
                                    NavigationEffect.CloseScreen
                                }
                            )
                        }
                    }
                    NavigationEffect.CloseScreen -> {
                        // CloseScreen only shows a message and does not navigate; if createOrNull
                        // returns null, nothing is shown.
                        this@LoadAppDetailsDialog.view?.let { MsgBar.createOrNull(it) }?.also { msg ->
                            msg.msgBarView.setText(R.string.common_error_store_not_found)
                            msg.show()
                        }
                    }
                    // NoEffect closes the dialog.
                    NavigationEffect.NoEffect -> findNavController().navigateUp()
                }
            }
        }

        lifecycle.addObserver(BottomSheetExpandObserver(this))
        // Expands the bottom sheet again after a short delay.
        lifecycleScope.launchWhenStarted {
            // Waits 500 ms after reaching STARTED.
            delay(500)
            expandBottomSheetOnStart()
        }
    }

    /**
     * getResourceName throws its own exception if the id has no resource name.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
