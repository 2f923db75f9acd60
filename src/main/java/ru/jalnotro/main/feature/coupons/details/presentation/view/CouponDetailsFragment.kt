/*
 * Hosts the coupon details Compose screen in a fragment, handing it a fragment-scoped view model
 * and the navigation controller. After the view is created, it forwards the login dialog's boolean
 * result to the view model. On creation, it registers observeScreenWake so that each callback
 * calls onShow.
 */
package ru.jalnotro.main.feature.coupons.details.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseActivity
import com.jalnotro.compose.core.theme.JalnoTroTheme
import app.ui.observeScreenWake
import ru.jalnotro.main.feature.coupons.details.presentation.model.CouponDetailViewModel
import ru.jalnotro.main.feature.coupons.details.presentation.screen.CouponDetailsRoute
import ru.jalnotro.views.utils.extensions.listenForResult

class CouponDetailsFragment : CouponDetailsFragmentBase() {

    private val viewModel: CouponDetailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { JalnoTroTheme { CouponDetailsRoute(viewModel = viewModel, controller = findNavController()) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result listener is set up only when the host is a BaseActivity; otherwise auth
        // results never reach the view model.
        val activity = activity as? BaseActivity ?: return
        activity.listenForResult("ru.jalnotro.main.common.presentation.dialogs.ask.RequestCode") { _, data ->
            data.getBoolean("ru.jalnotro.main.common.presentation.dialogs.ask.login.Result", false).let { viewModel.handleAuthResult(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the fragment has no context yet.
        val ctx = context ?: return
        observeScreenWake(ctx) { viewModel.onShow() }
    }
}
