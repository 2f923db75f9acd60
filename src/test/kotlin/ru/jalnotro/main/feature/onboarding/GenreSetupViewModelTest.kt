package ru.jalnotro.main.feature.onboarding

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.main.feature.onboarding.genresetup.entity.GenreSetupEvent
import ru.jalnotro.main.feature.onboarding.genresetup.entity.GenreSetupState
import ru.jalnotro.main.feature.onboarding.genresetup.presentation.GenreSetupViewModel

@RunWith(RobolectricTestRunner::class)
class GenreSetupViewModelTest {
    private lateinit var viewModel: GenreSetupViewModel
    private val events = mutableListOf<GenreSetupEvent>()
    private lateinit var scope: CoroutineScope
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun collectEvents() {
        viewModel = GenreSetupViewModel()
        scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.events.collect { events += it } }
    }

    @After
    fun stopCollecting() = scope.cancel()

    @Test
    fun setupStepsOneSecondApartThenFinishesASecondAfterTheLast() {
        viewModel.startUpdates()
        assertEquals(GenreSetupState(progress = 0, current = 0), viewModel.state.value)

        val seen = (1..3).map {
            looper.idleFor(Duration.ofSeconds(1))
            viewModel.state.value
        }
        assertEquals(
            listOf(GenreSetupState(15, 0), GenreSetupState(60, 1), GenreSetupState(100, 2)),
            seen
        )
        assertEquals(emptyList<GenreSetupEvent>(), events)

        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf<GenreSetupEvent>(GenreSetupEvent.UpdatesFinished), events)
    }

    @Test
    fun aSecondStartFromARecreatedScreenKeepsTheOneRunAndFinishesOnce() {
        viewModel.startUpdates()
        looper.idleFor(Duration.ofSeconds(2))
        viewModel.startUpdates()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(GenreSetupState(100, 2), viewModel.state.value)

        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(GenreSetupState(100, 2), viewModel.state.value)
        assertEquals(listOf<GenreSetupEvent>(GenreSetupEvent.UpdatesFinished), events)
    }
}
