package ru.jalnotro.main.feature.onboarding

import android.os.Looper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.RecordShowScreenUseCase
import ru.jalnotro.main.feature.onboarding.genreselector.entity.GenreSelectorEvent
import ru.jalnotro.main.feature.onboarding.genreselector.entity.GenreSelectorState
import ru.jalnotro.main.feature.onboarding.genreselector.presentation.GenreSelectorViewModel
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.onboarding.data.api.OnboardingApi
import ru.jalnotro.onboarding.domain.usecase.GetApplicationCategoriesUseCaseImpl
import ru.jalnotro.onboarding.domain.usecase.SetApplicationCategoriesUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import stubs.store.StoreServer
import testing.analyticsManager
import testing.signedOutUser
import testing.storeRetrofit
import testing.awaitState

/** The onboarding's genre choice refuses a category the store doesn't know (the saved path: GenreSelectorFragmentTest). */
@RunWith(RobolectricTestRunner::class)
class GenreSelectorViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun aCategoryTheStoreDoesNotKnowIsRefused() {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val analytics = analyticsManager(signedOutUser(), launcher)
        val api = storeRetrofit(server).create(OnboardingApi::class.java)
        val vm = GenreSelectorViewModel(
            RecordShowScreenUseCase(AnalyticsManagerUseCase(analytics)),
            GetApplicationCategoriesUseCaseImpl(api, Dispatchers.IO, launcher),
            SetApplicationCategoriesUseCaseImpl(api, Dispatchers.IO, launcher),
            analytics,
        )
        val events = mutableListOf<GenreSelectorEvent>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { vm.events.collect { events += it } }

        vm.state.awaitState { it.categories.isNotEmpty() && !it.isLoading }

        // Refused: a warning and no next step.
        vm.setApplicationCategories(listOf("99"))
        assertEquals(LoadingError, vm.state.awaitState { it.error != null }.error)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<GenreSelectorEvent>(), events)
        scope.cancel()
    }
}
