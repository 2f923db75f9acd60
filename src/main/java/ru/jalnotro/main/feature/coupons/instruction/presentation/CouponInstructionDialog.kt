/*
 * Shows coupon instructions in a dialog whose content is a Compose tree. The navigation arguments
 * feed CouponInstructionRoute, and its navigate action pops the back stack to close the dialog. On
 * creation the dialog registers a screen-wake observer that records a CouponInstruction screen
 * view for analytics. Once the view exists, the bottom sheet is asked to expand.
 */
package ru.jalnotro.main.feature.coupons.instruction.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.observeScreenWake
import com.jalnotro.compose.core.theme.JalnoTroTheme
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart

class CouponInstructionDialog : CouponInstructionDialogBase() {
    private val navArgs by navArgs<CouponInstructionDialogArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment has no context, because a ComposeView cannot be built
        // without one.
        val context = context ?: return null
        return ComposeView(context).apply {
            setContent {
                JalnoTroTheme {
                    CouponInstructionRoute(
                        navArgs.args,
                        navigateAction = { findNavController().popBackStack() }
                    )
                }
            }
        }
    }

    @Inject
    lateinit var recordShowScreenUseCase: ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each wake callback launches the analytics call in the fragment's lifecycle scope, so the
        // call is cancelled when that lifecycle is destroyed.
        observeScreenWake(requireContext()) {
            lifecycleScope.launch {
                recordShowScreenUseCase.showScreen(ScreenName.CouponInstruction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandBottomSheetOnStart()
    }
}
