/*
 * Derives the profile bar's display state from three sources: the bazar update status, the list of
 * update states and the current user info. The combined result is written into a private
 * MutableStateFlow and exposed read-only as uiState, while tapEvents carries click signals out
 * through tapEventFlow. Collection starts in init and lasts as long as viewModelScope.
 */
package ru.jalnotro.main.common.presentation.views.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.core.utils.extensions.countActiveItems
import ru.jalnotro.core.utils.extensions.countSelectableItems
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import ru.jalnotro.views.presentation.views.profile.ProfileBadge
import app.update.UpdateState
import app.model3.UpdateStatus2

public class ProfileBarViewModel(
    getUpdateBazarStateUseCase: UpdateBazarStorageUseCaseImpl,
    getCurrentUserInfoUseCase: UserInfoFlowImpl,
    getUpdateStatesUseCase: UpdatesManagerUseCaseImpl,
    internal val recordItemTapEventUseCase: ItemTapUseCaseImpl,
) : ViewModel() {

    /**
     * Starts hidden, and combine emits only after every source has emitted once, so the bar stays
     * hidden until then.
     */
    private val state: MutableStateFlow<ProfileViewUIState> = MutableStateFlow(ProfileViewUIState())

    val uiState: StateFlow<ProfileViewUIState> = state.asStateFlow()

    internal val tapEvents = ChannelFlowHolder<ProfileHolder>()

    val tapEventFlow: Flow<ProfileHolder> = tapEvents.asFlow()

    init {
        viewModelScope.launch {
            val hasUpdateBazar = getUpdateBazarStateUseCase.updateBazarStorage.stateFlow

            // The badge count adds three parts: the active items among non-Loaded updates, the
            // selectable items in the full list, and one more if the bazar status is UpdateInfo.
            // For example, 4 + 5 + 1 = 10 shows "9+", while 4 + 4 + 1 = 9 shows "9".
            combine(
                hasUpdateBazar.mapLatest { it is UpdateStatus2.UpdateInfo },
                getUpdateStatesUseCase.updatesManager.updateStates,
                getCurrentUserInfoUseCase(),
                transform = { hasCurrentVersionUpdates, currentVersionUpdates, userInfo ->
                    val currentVersionUpdatesCount = currentVersionUpdates
                        .filterNot { it is UpdateState.Loaded }
                        .countActiveItems() +
                        currentVersionUpdates.countSelectableItems() +
                        (if (hasCurrentVersionUpdates) 1 else 0)
                    val badgeCount = if (currentVersionUpdatesCount > 9) "9+" else currentVersionUpdatesCount.toString()
                    when {
                        // Without user data the bar is visible but has no avatar and no badge,
                        // whatever the update count.
                        userInfo.data == null -> ProfileViewUIState(isVisible = true)
                        currentVersionUpdatesCount > 0 -> ProfileViewUIState(
                            isVisible = true,
                            avatar = userInfo.data?.avatarUrl,
                            badge = ProfileBadge.Value(badgeCount),
                        )

                        else -> ProfileViewUIState(isVisible = true, avatar = userInfo.data?.avatarUrl)
                    }
                },
            ).collect { newState ->
                state.update { newState }
            }
        }
    }
}
