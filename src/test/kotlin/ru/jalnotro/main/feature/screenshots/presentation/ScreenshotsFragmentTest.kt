package ru.jalnotro.main.feature.screenshots.presentation

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import start.Program
import stubs.store.StoreServer
import testing.openInApp

/** A tap on a screenshot of the running details screen opens the viewer on the app's screenshots; Back returns to the details. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotsFragmentTest {

    @Test
    fun aScreenshotOfTheDetailsOpensTheViewerAndBackReturns() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_details, bundleOf("args" to DetailsFragmentArguments("a1", "Torch Light")))
            activity.findViewById<RecyclerView>(R.id.rvContent).scrollToPosition(0)
            Program.idle(1000)
            activity.findViewById<View>(R.id.ivScreenshot).performClick()
            Program.idle()

            val pager = activity.findViewById<ViewPager2>(R.id.vpScreenshots)
            assertEquals(3, pager.adapter!!.itemCount)
            assertEquals(0, pager.currentItem)
            assertTrue(activity.findViewById<View>(R.id.ivMain).isShown)

            activity.onBackPressedDispatcher.onBackPressed()
            Program.idle()
            assertNull(activity.findViewById(R.id.vpScreenshots))
            assertTrue(Program.texts(activity).toString(), "Torch Light" in Program.texts(activity))
        }
    }
}
