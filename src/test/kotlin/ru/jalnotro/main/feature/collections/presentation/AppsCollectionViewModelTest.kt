package ru.jalnotro.main.feature.collections.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.callbacks3.AdapterItem
import app.collections.api.CollectionApis
import com.google.gson.Gson
import eventfactory.EventFactory
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.common.domain.usecase.deeplink.GenerateAppsCollectionDeeplinkUseCaseImpl
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.adapter.AppItem
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.data.api.CollectionPossibleApiDefault
import ru.jalnotro.product.data.paging.AppsCollectionPagingSource
import ru.jalnotro.product.domain.usecase.GetAppsCollectionInfoUseCaseImpl
import ru.jalnotro.product.domain.usecase.catalog.GetAppsCollectionUseCaseImpl
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import stubs.store.StoreServer
import app.paging.AppsCollectionPagingSourceFactory
import ru.jalnotro.data.repository.DynamicLinkGenerator
import testing.adapterItemDiffer
import testing.analyticsManager
import testing.signedOutUser
import testing.storeRetrofit

/** The collection screen's view model: the stand-in's collection as its header and its apps, numbered when asked. */
@RunWith(RobolectricTestRunner::class)
class AppsCollectionViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun collectionShowsItsTitleAndItsAppsNumbered() {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val apis = CollectionApis(mapOf(AppsCollectionsType.DefaultAppsCollection to storeRetrofit(server).create(CollectionPossibleApiDefault::class.java)))
        val paging = object : AppsCollectionPagingSourceFactory {
            override fun create(request: app.request.AppsCollectionRequest) = AppsCollectionPagingSource(apis, launcher, request)
        }
        val args = AppsCollectionArguments("col1", null, title = "Picks", isEnumerate = true)
        val analytics = analyticsManager(signedOutUser(), launcher)
        val vm = AppsCollectionViewModel(
            FragmentArgsHolder(SavedStateHandle(mapOf("args" to args))),
            GetAppsCollectionInfoUseCaseImpl(apis, launcher),
            GetAppsCollectionUseCaseImpl(paging),
            GenerateAppsCollectionDeeplinkUseCaseImpl(DynamicLinkGenerator(), GetStandSetUseCase(RuntimeEnvironment.getApplication().standSetDataStore)),
            AnalyticsManagerUseCase(analytics),
            EventFactoryUseCase(EventFactory()),
        )
        // The arguments' title shows at once, with share off until the collection is known.
        assertEquals("Picks", vm.stateFlow.value.title)
        assertEquals(false, vm.stateFlow.value.isShareEnabled)

        val differ = adapterItemDiffer()
        val end = System.currentTimeMillis() + 8000
        var submitted = false
        while ((differ.itemCount < 4 || !vm.stateFlow.value.isShareEnabled) && System.currentTimeMillis() < end) {
            val content = vm.stateFlow.value.content
            if (content != null && !submitted) {
                submitted = true
                CoroutineScope(Dispatchers.Main).launch { differ.submitData(content) }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (differ.itemCount > 0) differ.snapshot().indices.forEach { differ.getItem(it) } // reading the last item loads the next page
            Thread.sleep(20)
        }

        assertEquals("Editors' choice", vm.stateFlow.value.title)
        assertTrue(vm.stateFlow.value.isShareEnabled)
        val apps = differ.snapshot().items.map { it as AppItem }
        assertEquals(listOf("1", "2", "3", "4"), apps.map { it.number })
        assertEquals(setOf("a1", "a4", "a5", "a2"), apps.map { it.appInfo.id }.toSet())
    }
}
