/*
 * Runs a dialog that loads application details for a single package name read from the fragment
 * arguments. Loading starts in init and can be restarted with launchLoading. Each run first sets a
 * loading state in uiState. It then either emits a ShowAppDetails effect through eventFlow or
 * replaces the state with a warning. On an HTTP 404 it picks a store activity that can open a
 * market deeplink, keeps it in selectedStore and shows AppNotRegistered with that store's name.
 * buildOpenIntent turns a chosen LaunchTarget into an Intent.
 */
package ru.jalnotro.main.feature.loadappdetails.presention

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import storelist.StorePackages

import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.common.domain.usecase.ContextHolder
import ru.jalnotro.common.domain.usecase.ContextProvider
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.loadappdetails.presention.entity.AppNotRegistered
import ru.jalnotro.main.feature.loadappdetails.presention.entity.LoadAppDetailsDialogArguments
import ru.jalnotro.product.domain.usecase.GetApplicationDetailsByPackageNameUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent

import app.details.LoadAppDetailsUiState
import app.details.mapping.toDetailsArguments
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.model4.LaunchTarget
import app.ui.effect.NavigationEffect

class LoadAppDetailsViewModel internal constructor(
    initialDataUseCase: FragmentArgsHolder<*>,
    private val appDetailsUseCase: GetApplicationDetailsByPackageNameUseCaseImpl,
    private val alternateStoreInfoUseCase: ContextProvider,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    getGooglePlayInfoUseCase: ContextHolder,
) : ViewModel() {

    /**
     * The cast throws ClassCastException unless the holder's arguments are
     * LoadAppDetailsDialogArguments.
     */
    private val packageName =
        (initialDataUseCase.getArguments() as LoadAppDetailsDialogArguments).packageName

    internal val fallbackStoreInfo = LaunchTarget.DeeplinkLaunch(
        deeplink = "http://play.google.com/store/apps/details?id=$packageName",
        appName = getGooglePlayInfoUseCase.context.getString(R.string.common_google_play),
    )

    /**
     * Null until a 404 is handled, and restarting launchLoading does not reset it.
     */
    var selectedStore: LaunchTarget? = null

    /**
     * Every later update replaces the whole state, so a warning and loading are never set
     * together.
     */
    private val state = MutableStateFlow(LoadAppDetailsUiState(warningContent = null, isLoading = false))
    val uiState = state.asStateFlow()

    /**
     * On success only this effect is sent; uiState stays at isLoading = true.
     */
    internal val events = ChannelFlowHolder<NavigationEffect>()
    val eventFlow = events.asFlow()

    init {
        launchLoading()
    }

    /**
     * The state switches to loading before the coroutine starts, so a retry clears any previous
     * warning at once.
     */
    fun launchLoading() = state.update {
        LoadAppDetailsUiState(warningContent = null, isLoading = true)
    }.also {
        viewModelScope.launch {
            // The request runs in viewModelScope and is cancelled when the view model is cleared;
            // the tap is recorded before the navigation effect is emitted.
            appDetailsUseCase.getApplicationDetailsByPackageName(packageName).handleResponse(
                onSuccess = { appDetails ->
                    recordAppDetailsTapUseCase.trackAppDetailsTap(
                        screenName = ScreenName.LoadAppDetails,
                        analyticsProduct = appDetails.toAnalyticsProduct(),
                        tapType = "deeplink",
                    )
                    events.setValue(
                        NavigationEffect.ShowAppDetails(
                            appDetails.toDetailsArguments(ScreenName.LoadAppDetails)
                        )
                    )
                },
                onError = { showError(LoadingError) },
                onNoNetwork = {
                    showError(NoInternetError) ; true
                },
                onApiError = { apiException ->
                    if (apiException.code == HttpURLConnection.HTTP_NOT_FOUND) {
                        // Only HTTP 404 reaches this branch, which returns true to handleResponse;
                        // any other API code returns false.
                        val deeplink = "market://details?id=$packageName"
                        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(deeplink))
                        val packageManager = alternateStoreInfoUseCase.context.packageManager
                        // From Android 13 the flags are passed as ResolveInfoFlags, and earlier
                        // versions use the int overload. MATCH_DEFAULT_ONLY keeps only activities
                        // that accept the default category.
                        val resolvers =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                packageManager.queryIntentActivities(
                                    intent,
                                    PackageManager.ResolveInfoFlags.of(
                                        PackageManager.MATCH_DEFAULT_ONLY.toLong()
                                    )
                                )
                            else packageManager.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )

                        // 1) сначала пытаемся найти Google Play
                        val googlePlay =
                            resolvers.find { it.activityInfo.packageName == "com.android.vending" }

                        // 2) если нет Google Play — пропускаем "неправильные" магазины
                        val firstStore = googlePlay ?: resolvers.firstOrNull {
                            // com.android.vending wins wherever it appears in the list; otherwise
                            // the first resolver in query order whose package is not in
                            // StorePackages.excluded is used.
                            it.activityInfo.packageName !in StorePackages.excluded
                        }

                        // Example: a list holding an excluded store, then store B, with no
                        // com.android.vending, gives an ActivityLaunch for B; an empty or fully
                        // excluded list gives fallbackStoreInfo.
                        val store = firstStore
                            ?.let {
                                // orEmpty makes appName an empty string rather than null when the
                                // label is missing.
                                LaunchTarget.ActivityLaunch(
                                    packageName = it.activityInfo.packageName,
                                    activityName = it.activityInfo.name,
                                    deeplink = deeplink,
                                    appName = it.loadLabel(packageManager)?.toString().orEmpty()
                                )
                            }
                            ?: fallbackStoreInfo
                        // The target is stored before the warning is published, so it is already
                        // in place when the state changes.
                        selectedStore = store
                        showError(AppNotRegistered(store.appName))
                        true
                    } else {
                        false
                    }
                }
            )
        }
    }

    /**
     * This also clears isLoading, ending the loading state started by launchLoading.
     */
    fun showError(error: WarningContent) = state.update {
        LoadAppDetailsUiState(
            isLoading = false,
            warningContent = error
        )
    }

    companion object {
        /**
         * Both branches add FLAG_ACTIVITY_NEW_TASK so the intent can be started from a
         * non-activity context. Only ActivityLaunch sets an explicit component. A DeeplinkLaunch
         * is resolved by the system, which may ask the user to choose a handler.
         */
        fun buildOpenIntent(target: LaunchTarget): Intent {
            return when (target) {
                is LaunchTarget.ActivityLaunch -> {
                    // Явный запуск конкретной активити (не через package)
                    val component = ComponentName(target.packageName, target.activityName)
                    Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        this.component = component
                        data = Uri.parse(target.deeplink)
                    }
                }

                is LaunchTarget.DeeplinkLaunch -> {
                    // Обычный deeplink.
                    Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        data = Uri.parse(target.deeplink)
                    }
                }
            }
        }
    }
}
