/*
 * View model for the updates tab of the "my apps" screen, built on the shared my-apps base view
 * model, which receives most dependencies and the screen arguments. On creation it clears the
 * app-updates notification. It narrows the base's list to entries marked as updates and picks the
 * header from their loading states. The update-all action either installs updates that are already
 * loaded or starts a full update, whose success leads to a pre-approval request and whose space
 * errors become screen actions.
 */
package ru.jalnotro.main.feature.myapps.updates.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.action.AnalyticsEventFactory
import app.action.RawAnalyticsEvent
import placeholder.ScreenPlaceholder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import app.myapps.MyAppsAction
import app.myapps.MyAppsCommonUiState
import app.myapps.UpdateState as MyAppsUpdatesUiState
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.common.domain.usecase.notification.AppUpdatesNotificationCanceller
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.domain.entity.exception.TooSmallSpaceException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonViewModel
import ru.jalnotro.main.feature.myapps.common.presentation.entity.MyAppsCommonArguments
import ru.jalnotro.main.feature.myapps.updates.presentation.entity.NoUpdates
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartUpdateAllUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateLastVersionsForInstalledAppsUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl
import ru.jalnotro.views.presentation.entity.WarningContent
import app.update.UpdateState

/**
 * The held fragment arguments are cast with `as`, so they must be a MyAppsCommonArguments; any
 * other type throws ClassCastException while the view model is being built.
 */
internal class MyAppsUpdatesViewModel(
    savedStateHandle: SavedStateHandle,
    getUpdateStatesUseCase: UpdatesManagerUseCaseImpl,
    private val startUpdateAllUseCase: StartUpdateAllUseCaseImpl,
    private val preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCaseImpl,
    updateLastVersionsForInstalledAppsUseCase: UpdateLastVersionsForInstalledAppsUseCaseImpl,
    analyticsManager: AnalyticsManagerImpl,
    deleteNewAppUpdatesNotificationUseCase: AppUpdatesNotificationCanceller,
    recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    stringValueConvertUseCase: StringValueConvertUseCase,
    initialData: FragmentArgsHolder<Any>,
    installAppsUseCase: InstallAppsUseCaseImpl,
) : MyAppsCommonViewModel(
    savedStateHandle = savedStateHandle,
    getUpdateStatesUseCase = getUpdateStatesUseCase,
    updateLastVersionsForInstalledAppsUseCase = updateLastVersionsForInstalledAppsUseCase,
    analyticsManager = analyticsManager,
    recordAppDetailsTapUseCase = recordAppDetailsTapUseCase,
    stringValueConvertUseCase = stringValueConvertUseCase,
    arguments = initialData.getArguments() as MyAppsCommonArguments,
    installAppsUseCase = installAppsUseCase,
) {

    private val contentType = ScreenPlaceholder.Updates

    init {
        // Runs once per view model instance, so opening this screen clears the pending updates
        // notification.
        deleteNewAppUpdatesNotificationUseCase.cancelUpdatesNotification()
    }

    /**
     * On success the returned list is converted to an array and passed to the pre-approval dialog
     * use case. NotEnoughSpaceException sends Refresh, TooSmallSpaceException sends Close, and any
     * other error is dropped without feedback.
     */
    private suspend fun updateAllApps() {
        val result = startUpdateAllUseCase.invoke(ScreenName.MyApps)
        result.handleResponse(
            onSuccess = { list -> preApprovalInstallDialogUseCase.requestPreapproval(list.toTypedArray()) },
            onError = { ex ->
                when (ex) {
                    is NotEnoughSpaceException -> sendEvent(MyAppsAction.Refresh)
                    is TooSmallSpaceException -> sendEvent(MyAppsAction.Close)
                    else -> Unit
                }
            },
        )
    }

    /**
     * Keeps only states whose isUpdate is true; for example, four states with two flagged give a
     * two-item list.
     */
    override fun List<UpdateState>.toAppList(): List<UpdateState> = filter {
        it.isUpdate
    }

    override fun getScreenEvent(): RawAnalyticsEvent =
        AnalyticsEventFactory.createEvent(AnalyticsEventName.TAP_MY_APPS_UPDATE_ALL)

    /**
     * The per-app tap event carries the app's id, slug and package name, with the package name
     * sent in the product's name field.
     */
    override fun getAppEvent(appInfo: AppInfo): RawAnalyticsEvent =
        AnalyticsEventFactory.createEvent(
            AnalyticsEventName.TAP_MY_APPS_UPDATE,
            AnalyticsProduct(
                id = appInfo.id,
                name = appInfo.packageName,
                slug = appInfo.slug,
            ),
        )

    /**
     * The count is the size of the given list in both branches. For example, three states with two
     * Loaded give Updates(3). An empty list satisfies all(), so it yields Downloaded(0).
     */
    override fun buildHeader(states: List<UpdateState>): MyAppsUpdatesUiState =
        if (states.all { it is UpdateState.Loaded }) {
            MyAppsUpdatesUiState.Downloaded(states.size)
        } else {
            MyAppsUpdatesUiState.Updates(states.size)
        }

    override fun getEmptyWarning(): WarningContent = NoUpdates

    override fun getScreenPlaceholder(): ScreenPlaceholder = contentType

    override fun onApplyAllClick() {
        // The base handling runs first, before the install-or-update coroutine is launched on
        // viewModelScope.
        super.onApplyAllClick()
        // Installs already loaded updates, otherwise starts updating all apps first
        viewModelScope.launch {
            // all() is true for an empty list, so with no apps the installApps branch is taken
            // rather than updateAllApps.
            if (apps.all { it is UpdateState.Loaded }) {
                installApps()
            } else {
                updateAllApps()
            }
        }
    }

    /**
     * A refresh on this tab only reloads the last-versions data through the base class.
     */
    override fun refreshData() {
        reloadLastVersionsData()
    }

    override fun showLoadingPlaceholders() {
        state.update {
            // Replaces the whole state, so everything is reset while the placeholders show.
            MyAppsCommonUiState(
                loading = LoadingIndicator.Placeholders,
            )
        }
    }
}
