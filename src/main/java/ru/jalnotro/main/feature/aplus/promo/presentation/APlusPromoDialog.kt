/*
 * Shows the promo screen as Compose content inside a dialog fragment, passing it the navigation
 * arguments and the view model that loads its state. The dialog itself handles the three button
 * callbacks: each one pops the dialog from the navigation back stack, and play and go then open
 * the A-plus deep link through the activity's fragment manager. The sheet is expanded once the
 * view has been created.
 */
package ru.jalnotro.main.feature.aplus.promo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.action.createEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlus

class APlusPromoDialog : BaseAPlusPromoDialog() {

    /**
     * Scoped to this fragment, so the view model and its loaded cover survive configuration
     * changes while the dialog stays on the back stack.
     */
    private val viewModel by viewModels<APlusPromoViewModel>()
    /**
     * Read lazily from the fragment arguments on first access, so a missing or null "args" entry
     * only fails when setContent first reads it.
     */
    private val navArgs by navArgs<APlusPromoDialogNavArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With no attached context the fragment returns null and shows no view.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    // On play the tap event is recorded before navigation, and the deep link is
                    // shown only after the dialog has been popped, so the new screen is not opened
                    // beneath this one.
                    APlusPromoContent(
                        args = navArgs.args,
                        viewModel = viewModel,
                        onCloseClick = { findNavController().navigateUp() },
                        onPlayClick = {
                            val analytics = AnalyticsEventName.TAP_BUTTON.createEvent(
                                screenName = ScreenName.APlus,
                                content = "play",
                                customOptions = mapOf("category" to "aplus")
                            )
                            viewModel.recordEventUseCase.recordEvent(analytics)
                            findNavController().navigateUp()
                            this@APlusPromoDialog.activity?.supportFragmentManager?.showDeeplinkAPlus()
                        },
                        onGoClick = {
                            findNavController().navigateUp()
                            activity?.supportFragmentManager?.showDeeplinkAPlus()
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view already exists when the sheet is expanded.
        expandBottomSheetOnStart()
    }
}
