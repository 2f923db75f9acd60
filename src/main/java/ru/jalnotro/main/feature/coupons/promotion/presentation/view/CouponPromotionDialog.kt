/*
 * Shows the coupon promotion Compose UI inside a dialog fragment. The fragment's view is a
 * ComposeView that wraps the route in the app theme and passes it this fragment's view model and
 * nav controller. Once the view exists, the sheet is expanded.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalnotro.compose.core.theme.JalnoTroTheme
import ru.jalnotro.main.feature.coupons.promotion.presentation.model.CouponPromotionViewModel
import ru.jalnotro.main.feature.coupons.promotion.presentation.screen.CouponPromotionRoute
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart

class CouponPromotionDialog : CouponPromotionDialogBase() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    private val viewModel: CouponPromotionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns no view when the fragment is not attached to a context.
        val context = context ?: return null
        return ComposeView(context).apply {
            setContent {
                JalnoTroTheme {
                    CouponPromotionRoute(
                        viewModel = viewModel,
                        controller = findNavController(),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class's own view setup, once per view creation.
        expandBottomSheetOnStart()
    }
}
