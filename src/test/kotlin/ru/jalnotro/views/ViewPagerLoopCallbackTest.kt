package ru.jalnotro.views

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.tab.ModifiedTabLayout
import ru.jalnotro.views.utils.extensions.ViewPagerLoopCallback
import ru.jalnotro.views.utils.extensions.previewNextItem

/** A looping pager jumps from its first and last pages to the matching inner ones once it settles. A
 * preview of the next page ends its fake drag, and a tab strip scrolled to its right end reports it. */
@RunWith(RobolectricTestRunner::class)
class ViewPagerLoopCallbackTest {

    private fun pager(pages: Int) = ViewPager2(RuntimeEnvironment.getApplication()).apply {
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = pages
        }
    }

    private fun settleOn(pager: ViewPager2, page: Int, state: Int): Int {
        pager.setCurrentItem(page, false)
        ViewPagerLoopCallback(pager).onPageScrollStateChanged(state)
        return pager.currentItem
    }

    @Test
    fun edgePagesJumpInwardOnIdle() {
        val pager = pager(5)
        assertEquals(3, settleOn(pager, 0, ViewPager2.SCROLL_STATE_IDLE))
        assertEquals(1, settleOn(pager, 4, ViewPager2.SCROLL_STATE_IDLE))
        assertEquals(2, settleOn(pager, 2, ViewPager2.SCROLL_STATE_IDLE))
    }

    @Test
    fun nothingMovesWhileScrolling() {
        val pager = pager(5)
        assertEquals(0, settleOn(pager, 0, ViewPager2.SCROLL_STATE_DRAGGING))
        assertEquals(4, settleOn(pager, 4, ViewPager2.SCROLL_STATE_SETTLING))
    }

    @Test
    fun aPreviewEndsItsFakeDragWhenDoneOrCancelled() {
        val pager = pager(5).apply {
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        val looper = shadowOf(Looper.getMainLooper())
        var done = false
        MainScope().launch {
            pager.previewNextItem(maxDx = 20f, inDuration = 600L, startDelay = 400L, outDuration = 1500L)
            done = true
        }
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(done)
        assertFalse(pager.isFakeDragging)

        val preview = MainScope().launch {
            pager.previewNextItem(maxDx = 20f, inDuration = 600L, startDelay = 400L, outDuration = 1500L)
        }
        looper.idleFor(Duration.ofMillis(300))
        preview.cancel()
        looper.idleFor(Duration.ofSeconds(3))
        assertFalse(pager.isFakeDragging)
    }

    @Test
    fun aTabStripScrolledToItsRightEndHasReachedIt() {
        val tabs = ModifiedTabLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_JalnoTro)).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            repeat(20) { addTab(newTab().setText("Tab $it")) }
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, 300, measuredHeight)
        }
        assertFalse(tabs.hasReachedEnd)
        // Scrolled by the strip's whole width, it stops at its right end.
        tabs.scrollTo(tabs.getChildAt(0).width, 0)
        assertTrue(tabs.hasReachedEnd)
    }
}
