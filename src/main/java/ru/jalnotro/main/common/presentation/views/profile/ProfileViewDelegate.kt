/*
 * Binds a ProfileView and its app bar to a ProfileBarViewModel for one lifecycle owner. setUp
 * starts two collectors in lifecycleScope, one forwarding open-profile taps to the caller's
 * callback and one copying visibility, avatar and badge into the view, then installs the tap
 * listener. Each call launches new collectors and adds another offset listener.
 */
package ru.jalnotro.main.common.presentation.views.profile

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.views.presentation.views.profile.ProfileView
import ru.jalnotro.views.utils.extensions.AppBarAlphaListener

internal class ProfileViewDelegate {

    internal fun setUp(
        lifecycleOwner: LifecycleOwner,
        profileViewModel: ProfileBarViewModel,
        view: ProfileView?,
        layout: AppBarLayout?,
        screenName: ScreenName,
        profileClickListener: () -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Only the open-profile holder reaches the callback. Other holder values are ignored.
            profileViewModel.tapEventFlow.collect {
                if (it == ProfileHolder.Companion.INSTANCE) {
                    profileClickListener()
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            profileViewModel.uiState.collect { profileState ->
                view?.isVisible = profileState.isVisible
                view?.avatar = profileState.avatar
                view?.badge = profileState.badge
            }
        }
        // Kind 0 records the tap with this screenName and emits the holder that the first
        // collector reacts to.
        view?.setOnClickListener(ActionClickListener(0, profileViewModel, screenName))
        if (view != null) {
            layout?.addOnOffsetChangedListener(AppBarAlphaListener(view))
        }
    }
}
