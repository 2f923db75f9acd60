/*
 * Adapts the shared my-apps view model to a screen that lists only downloaded and
 * still-downloading updates. The base class gets all the use cases and the fragment arguments.
 * This class supplies the overrides for the list filter, the header, the analytics events, the
 * empty warning and the placeholder. A notification is cancelled when the model is built. The
 * apply-all click runs the base handler first and then launches installApps in viewModelScope.
 */
package ru.jalnotro.main.feature.myapps.downloads.presentation

import app.action.RawAnalyticsEvent
import app.action.AnalyticsEventFactory.createEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.myapps.MyAppsAction
import app.myapps.UpdateState as MyAppsSummary
import placeholder.ScreenPlaceholder
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import app.update2.NotificationCanceller
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonViewModel
import ru.jalnotro.main.feature.myapps.common.presentation.entity.MyAppsCommonArguments
import ru.jalnotro.main.feature.myapps.downloaded.presentation.entity.NoUpdatesLoaded
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateLastVersionsForInstalledAppsUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl
import ru.jalnotro.views.presentation.entity.WarningContent
import app.update.UpdateState

/**
 * The cast of the arguments throws ClassCastException unless the holder returns
 * MyAppsCommonArguments, so the screen must be opened with that type.
 */
internal class MyAppsDownloadsViewModel(
    savedStateHandle: SavedStateHandle,
    getUpdateStatesUseCase: UpdatesManagerUseCaseImpl,
    updateLastVersionsForInstalledAppsUseCase: UpdateLastVersionsForInstalledAppsUseCaseImpl,
    analyticsManager: AnalyticsManagerImpl,
    private val deleteAllAppUpdatesDownloadedNotificationUseCase: NotificationContextProvider,
    recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    stringValueConvertUseCase: StringValueConvertUseCase,
    initialData: FragmentArgsHolder<Any>,
    installAppsUseCase: InstallAppsUseCaseImpl,
) : MyAppsCommonViewModel(
    savedStateHandle,
    getUpdateStatesUseCase,
    updateLastVersionsForInstalledAppsUseCase,
    analyticsManager,
    recordAppDetailsTapUseCase,
    stringValueConvertUseCase,
    initialData.getArguments() as MyAppsCommonArguments,
    installAppsUseCase,
) {

    private val defaultState = ScreenPlaceholder.Empty

    init {
        // Runs once for each view model instance. The cast requires the injected provider to also
        // implement NotificationCanceller, or construction fails with ClassCastException.
        NotificationCanceller.NotificationHelper.cancel(deleteAllAppUpdatesDownloadedNotificationUseCase as NotificationCanceller)
    }

    // Only apps that are downloaded or still downloading belong on this screen
    override fun List<UpdateState>.toAppList(): List<UpdateState> =
        filter { it is UpdateState.Loaded || it is UpdateState.Loading }

    override fun getScreenEvent(): RawAnalyticsEvent {
        return createEvent(AnalyticsEventName.TAP_MY_APPS_INSTALL_ALL)
    }

    /**
     * Tags each app's install tap with that app's id, package name and slug.
     */
    override fun getAppEvent(appInfo: AppInfo): RawAnalyticsEvent {
        return createEvent(
            AnalyticsEventName.TAP_MY_APPS_INSTALL,
            AnalyticsProduct(
                appInfo.id,
                appInfo.packageName,
                appInfo.slug,
            )
        )
    }

    /**
     * Only finished downloads count toward the header. For states [Loaded, Loading, Loaded] the
     * header is Downloaded(2). With no Loaded states the result is null and there is no header.
     */
    override fun buildHeader(states: List<UpdateState>): MyAppsSummary? {
        val loadedCount = states.count { it is UpdateState.Loaded }
        return if (loadedCount > 0) MyAppsSummary.Downloaded(loadedCount) else null
    }

    override fun getEmptyWarning(): WarningContent = NoUpdatesLoaded

    override fun getScreenPlaceholder(): ScreenPlaceholder = defaultState

    /**
     * Base handling runs first, then installation starts asynchronously. The coroutine is
     * cancelled if the view model is cleared.
     */
    override fun onApplyAllClick() {
        super.onApplyAllClick()
        viewModelScope.launch {
            installApps()
        }
    }

    /**
     * Nothing is reloaded here; the only effect is emitting Dismiss through sendEvent.
     */
    override fun refreshData() {
        sendEvent(MyAppsAction.Dismiss)
    }
}
