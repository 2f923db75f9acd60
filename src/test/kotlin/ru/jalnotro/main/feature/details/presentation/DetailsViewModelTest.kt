package ru.jalnotro.main.feature.details.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.ApplicationsApi
import appversion.GetVersionUseCase
import com.google.gson.Gson
import eventfactory.EventFactory
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.*
import ru.jalnotro.common.domain.usecase.deeplink.GenerateDetailsDeeplinkUriUseCaseImpl
import ru.jalnotro.data.repository.DynamicLinkGenerator
import ru.jalnotro.main.common.domain.usecase.*
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.details.presentation.adapter.TitleAppInfoItem
import ru.jalnotro.main.feature.details.presentation.entity.info.ClickedInfoType
import ru.jalnotro.main.feature.details.presentation.entity.state.DetailsState
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.*
import ru.jalnotro.product.domain.usecase.coupon.GetApplicationDetailsCouponsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteIsUgcEnableUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.user.domain.usecase.GetDefaultEmailBodyUseCaseImpl
import app.ui.compatibility.CompatibilityMapper
import app.navigation.NavigationAction
import stubs.store.StoreServer
import testing.analyticsManager
import testing.emptyStore
import testing.signedOutUser
import testing.storeRetrofit
import testing.userInfoManager

/** An app's details open on the stand-in's app, then list the developer's apps, whose collection the developer's entry opens. */
@RunWith(RobolectricTestRunner::class)
class DetailsViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun detailsItemsAndDeveloperApps() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = storeRetrofit(server)
        val api = retrofit.create(ApplicationsApi::class.java)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val userStorage = signedOutUser()
        val analytics = analyticsManager(userStorage, launcher)
        val userInfo = userInfoManager(retrofit, userStorage, launcher)
        val handle = SavedStateHandle(mapOf("args" to DetailsFragmentArguments("a1", "Torch Light")))
        val vm = DetailsViewModel(
            handle, FragmentArgsHolder(handle),
            ApplicationDetailsUseCaseImpl(api, launcher, DeviceDensityUseCase(context)),
            GetApplicationDetailsCouponsUseCaseImpl(api, launcher),
            DeveloperCollectionsUseCaseImpl(api, launcher), SdkVersionCheckUseCase(), CompatibilityMapper(context),
            AnalyticsManagerUseCase(analytics),
            GenerateDetailsDeeplinkUriUseCaseImpl(DynamicLinkGenerator(), GetStandSetUseCase(emptyStore())),
            OpenEmailUseCase(context), AppDetailsTapUseCase(analytics), StringValueConvertUseCase(context),
            EventFactoryUseCase(EventFactory()), GetDefaultEmailBodyUseCaseImpl(context, userInfo, GetVersionUseCase()),
            ClipboardHelper(context), RecordEventUseCase(analytics),
            GetRemoteIsUgcEnableUseCaseImpl(GetRemoteSettingsUseCaseImpl(emptyStore(), launcher)),
            RecordShowUgcGameWaveUseCase(analytics),
        )
        fun DetailsState.apps() = developerAppsItems.orEmpty().filterIsInstance<TitleAppInfoItem>()
        val end = System.currentTimeMillis() + 8000
        while ((!vm.state.value.isLoaded || vm.state.value.apps().isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val state = vm.state.value
        assertEquals("Torch Light", state.info.title)
        assertEquals(
            listOf("TitleAppInfoItem", "AppInfoItem", "ScreenshotsCollectionItem", "CompatibleItem", "DividerItem", "TagsCollectionItem",
                "ExpandableItem", "HeaderItem", "WhatsNewItem", "HeaderItem", "InfoCollectionItem", "DropDownCollectionItem"),
            state.items.orEmpty().map { it.javaClass.simpleName },
        )
        assertEquals(
            listOf("Torch Light", "Sudoku Calm", "Word Tutor", "Quick Notes", "Kart Cup", "Math Steps"),
            state.apps().map { it.infoState.title },
        )
        // Tapping the developer opens the developer's collection: its id asked, its name the title.
        vm.onInfoClicked(ClickedInfoType.Developer("c1", "Northwind Soft"))
        val shown = runBlocking { withTimeout(5000) { vm.eventFlow.filterIsInstance<NavigationAction.ShowAppsCollection>().first() } }
        assertEquals("c1" to "Northwind Soft", shown.args.id to shown.args.title)
    }
}
