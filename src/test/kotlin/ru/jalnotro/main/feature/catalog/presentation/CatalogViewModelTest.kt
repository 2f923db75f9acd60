package ru.jalnotro.main.feature.catalog.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import api.ApplicationCategoriesApi
import api.ApplicationsApi
import app.callbacks3.AdapterItem
import app.paging.CatalogAppsCategoriesPagingSourceFactory
import app.request.CatalogAppsCategoriesRequest
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.adapter.AppsHorizontalCollectionItem
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.data.paging.CatalogAppsCategoriesPagingSource
import ru.jalnotro.product.domain.usecase.GetCatalogAppsCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetCatalogCategoriesUseCaseImpl
import stubs.store.StoreServer
import testing.adapterItemDiffer
import testing.analyticsManager
import testing.signedOutUser
import testing.storeRetrofit

/** The catalog of the Apps tab: one row a stand-in application category, each with its apps, most installed first. */
@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun applicationCategoriesWithTheirApps() {
        val retrofit = storeRetrofit(server)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val applicationsApi = retrofit.create(ApplicationsApi::class.java)
        val paging = object : CatalogAppsCategoriesPagingSourceFactory {
            override fun create(request: CatalogAppsCategoriesRequest) = CatalogAppsCategoriesPagingSource(applicationsApi, launcher, request)
        }
        val analytics = analyticsManager(signedOutUser(), launcher)
        val vm = CatalogViewModel(
            SavedStateHandle(),
            FragmentArgsHolder(SavedStateHandle(mapOf("args" to CatalogType.Applications))),
            GetCatalogCategoriesUseCaseImpl(retrofit.create(ApplicationCategoriesApi::class.java), launcher),
            GetCatalogAppsCategoriesUseCaseImpl(paging),
            AnalyticsManagerUseCase(analytics),
            AppDetailsTapUseCase(analytics),
        )
        val differ = adapterItemDiffer()
        fun rows() = differ.snapshot().items.map { it as AppsHorizontalCollectionItem }
        val end = System.currentTimeMillis() + 8000
        var submitted: PagingData<AdapterItem>? = null
        while (rows().size < 2 && System.currentTimeMillis() < end) {
            val content = vm.uiState.value.content
            if (content != null && content !== submitted) {
                submitted = content
                CoroutineScope(Dispatchers.Main).launch { differ.submitData(content) }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertEquals(null, vm.uiState.value.warningContent)
        assertEquals(listOf("Tools", "Education"), vm.categories.map { it.name })
        assertEquals(
            listOf(
                "Tools" to listOf("Torch Light", "Unit Converter", "Quick Notes"),
                "Education" to listOf("Word Tutor", "Math Steps", "Star Atlas"),
            ),
            rows().map { row -> row.page.title to row.page.apps.map { it.name } },
        )
    }
}
