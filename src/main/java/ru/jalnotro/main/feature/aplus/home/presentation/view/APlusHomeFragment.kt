/*
 * Shows the A-plus home screen as a Compose view inside a fragment, passing two fragment-scoped
 * view models and the navigation controller to APlusHomeScreen. onCreate hands the view model's
 * onShow to observeScreenWake, and onCreateView registers the home-action handler before building
 * content.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.observeScreenWake
import com.jalnotro.compose.core.theme.JalnoTroTheme
import ru.jalnotro.main.common.presentation.navigation.handleHomeAction
import ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel
import ru.jalnotro.main.feature.aplus.home.presentation.model.APlusHomeViewModel
import ru.jalnotro.main.feature.aplus.home.presentation.screen.APlusHomeScreen

class APlusHomeFragment : BaseAPlusHomeFragment() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created through viewModels(), so the instance is tied to the fragment rather than its view
     * and is shared by onCreate, onCreateView and the screen.
     */
    private val viewModel: APlusHomeViewModel by viewModels()
    private val profileBarViewModel: ProfileBarViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context is nullable here; when it is null, observeScreenWake is not called.
        context?.let {
            observeScreenWake(
                context = it,
                onShow = viewModel::onShow
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called on every view creation, before setContent.
        handleHomeAction(viewModel::handleHomeAction)
        return ComposeView(requireContext()).apply {
            setContent {
                JalnoTroTheme {
                    APlusHomeScreen(
                        viewModel = viewModel,
                        profileViewModel = profileBarViewModel,
                        controller = findNavController(),
                    )
                }
            }
        }
    }

}
