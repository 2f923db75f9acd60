package ru.jalnotro.main.feature.article.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.PagesApi
import com.google.gson.Gson
import eventfactory.EventFactory
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.*
import ru.jalnotro.common.domain.usecase.deeplink.GenerateArticleDeeplinkUseCaseImpl
import ru.jalnotro.data.repository.DynamicLinkGenerator
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.GetFeedPageUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetOnboardingFeedPageUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import screens.ArticleUiState
import stubs.store.StoreServer
import testing.analyticsManager
import testing.emptyStore
import testing.signedOutUser
import testing.storeRetrofit

/** An article opens on the stand-in's page rows with a share button; the onboarding page has none and shows close. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()


    private fun open(args: ArticleFragmentArguments): ArticleUiState {
        val api = storeRetrofit(server).create(PagesApi::class.java)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val userStorage = signedOutUser()
        val analytics = analyticsManager(userStorage, launcher)
        val handle = SavedStateHandle(mapOf("args" to args))
        val vm = ArticleViewModel(
            handle, FragmentArgsHolder(handle), GetFeedPageUseCaseImpl(api, launcher), AnalyticsManagerUseCase(analytics),
            EventFactoryUseCase(EventFactory()), AppDetailsTapUseCase(analytics),
            GenerateArticleDeeplinkUseCaseImpl(DynamicLinkGenerator(), GetStandSetUseCase(emptyStore())),
            GetOnboardingFeedPageUseCaseImpl(api, launcher),
        )
        val end = System.currentTimeMillis() + 8000
        while ((vm.state.value.isLoading || vm.state.value.content == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return vm.state.value
    }

    @Test
    fun articleRowsAndOnboardingPage() {
        val article = open(ArticleFragmentArguments("p1", "Five tools for every phone", "article"))
        assertEquals("Five tools for every phone", article.title)
        assertEquals(
            listOf("HeaderItem", "HeaderItem", "ArticleSummaryItem",
                "ArticleHeaderItem", "ArticleTextItem", "ScreenshotsCollectionItem", "AppCompanyItem", "AppCompanyItem",
                "ArticleHeaderItem", "ArticleTextItem", "AppCompanyItem", "AppCompanyItem", "FooterButtonItem"),
            article.content.orEmpty().map { it.javaClass.simpleName },
        )
        assertEquals(listOf(true, false), listOf(article.showShare, article.showClose))

        val onboarding = open(ArticleFragmentArguments("", null, null, isFromRtk = true))
        assertEquals("Welcome to the store", onboarding.title)
        assertEquals(listOf(false, true), listOf(onboarding.showShare, onboarding.showClose))
        assertEquals(false, onboarding.content.orEmpty().any { it.javaClass.simpleName == "FooterButtonItem" })
    }
}
