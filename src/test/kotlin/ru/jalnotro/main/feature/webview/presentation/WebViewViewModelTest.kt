package ru.jalnotro.main.feature.webview.presentation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.JalnoTroComponent2
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import ru.jalnotro.network.domain.usecase.HasNetworkConnectionUseCase
import ru.jalnotro.Hilt_JalnoTro
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl
import testing.analyticsManager
import testing.signedOutUser
import webview.WebViewAction

/** The in-app web page loads its link once the network is there, and offline shows the no-internet warning instead. */
@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {

    private fun open(): Pair<WebViewViewModel, List<WebViewAction>> {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as Hilt_JalnoTro).generatedComponent() as JalnoTroComponent2
        val handle = SavedStateHandle(mapOf("args" to WebViewFragmentArguments(StringValue.Str("Rules"), "https://appstore.example/rules")))
        val vm = WebViewViewModel(
            FragmentArgsHolder(handle), AnalyticsManagerUseCase(analyticsManager(signedOutUser(), SafeLauncherImpl(Dispatchers.IO, Gson()))),
            component.createGetJalnoTroSettingsUseCase(), HasNetworkConnectionUseCase(app),
        )
        val actions = ArrayList<WebViewAction>()
        vm.linkEventFlow.onEach { actions += it }.launchIn(vm.viewModelScope)
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return vm to actions
    }

    @Test
    fun onlineTheLinkLoads() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val (vm, actions) = open()
        assertEquals(listOf(WebViewAction.OpenWebView("https://appstore.example/rules")), actions)
        assertEquals(null, vm.uiState.value.warningContent)
    }

    @Test
    fun offlineTheWarningShows() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).clearAllNetworks()
        val (vm, actions) = open()
        assertTrue(actions.isEmpty())
        assertEquals(R.string.common_error_no_internet, vm.uiState.value.warningContent?.titleResId)
    }
}
