package ru.jalnotro.main.feature.details.presentation

import androidx.core.os.bundleOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import start.Program
import stubs.store.StoreServer
import testing.openInApp

/** The details screen, opened through the app's own navigation, shows the stand-in app's title. */
@RunWith(RobolectricTestRunner::class)
class DetailsFragmentTest {

    @Test
    fun opensTheDetailsOfA1AndShowsItsTitle() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_details, bundleOf("args" to DetailsFragmentArguments("a1", "Torch Light")))
            assertTrue(Program.texts(activity).toString(), "Torch Light" in Program.texts(activity))
        }
    }
}
