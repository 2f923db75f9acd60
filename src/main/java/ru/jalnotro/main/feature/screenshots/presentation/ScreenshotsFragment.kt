/*
 * Shows a pager of screenshots whose scroll direction and image rotation depend on the device
 * orientation and on the shape of the first screenshot. onViewCreated binds the toolbar and pager
 * and connects the toolbar to navigation. It then collects the view model's screenshot flow for
 * the life of the view. Each emission picks a direction and rotation, pushes them and the new list
 * into the adapter, and posts a delayed ClickedPageScroller on the pager. The binding is held only
 * between onViewCreated and onDestroyView.
 */
package ru.jalnotro.main.feature.screenshots.presentation

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.viewpager2.widget.ViewPager2
import app.binding.ToolbarPagerBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.views.adapters.ImageSourceAdapter
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings

class ScreenshotsFragment :
    HiltScreenshotsFragment(R.layout.fragment_screenshots) {
    /**
     * Null outside the view's lifetime, and the collector reads it through a safe call.
     */
    private var binding: ToolbarPagerBinding? = null

    internal val viewModel: ScreenshotsViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives views and is set on each new pager.
     */
    private val adapter = ImageSourceAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up one by one; the first missing one is reported by its resource name.
        var missingId = R.id.ablAppBar
        if ((ViewBindings.findChildViewById(view, R.id.ablAppBar) as AppBarLayout?) != null) {
            missingId = R.id.tbToolbar
            val toolbar = ViewBindings.findChildViewById(view, R.id.tbToolbar) as MaterialToolbar?
            if (toolbar != null) {
                missingId = R.id.vpScreenshots
                val pager = ViewBindings.findChildViewById(view, R.id.vpScreenshots) as ViewPager2?
                if (pager != null) {
                    val binding = ToolbarPagerBinding(view as ConstraintLayout, toolbar, pager)
                    pager.adapter = adapter
                    this.binding = binding
                    val navController = findNavController()
                    // No openable layout is given, so no drawer is involved. When navigating up
                    // has nothing to pop, the fallback returns false and the up action is reported
                    // as unhandled.
                    toolbar.setupWithNavController(
                        navController,
                        AppBarConfiguration
                            .Builder(navController.graph)
                            .setOpenableLayout(null)
                            .setFallbackOnNavigateUpListener { false }
                            .build(),
                    )

                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.screenshots.collect { newScreenshots ->
                            val orientation = resources.configuration.orientation
                            val firstScreenshot = viewModel.screenshots.value.firstOrNull()
                            // This is width over height: 1080 by 1920 gives 0.5625, which marks a
                            // tall image. An empty list gives 0, which is treated as tall too.
                            val firstScreenshotOrientation =
                                firstScreenshot?.let {
                                    it.width.toFloat() / it.height
                                } ?: 0.0f

                            // Portrait devices page horizontally, rotating wide images by -90 and
                            // leaving tall ones as they are. Landscape devices page vertically,
                            // rotating tall images by -90 and leaving wide ones as they are. A
                            // square image, with a ratio of 1, counts as wide.
                            val state =
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    if (firstScreenshotOrientation < 1.0f) {
                                        ScreenshotsScreenState(ScreenshotsOrientation.HORIZONTAL, 0)
                                    } else {
                                        ScreenshotsScreenState(ScreenshotsOrientation.HORIZONTAL, -90)
                                    }
                                } else {
                                    if (firstScreenshotOrientation < 1.0f) {
                                        ScreenshotsScreenState(ScreenshotsOrientation.VERTICAL, -90)
                                    } else {
                                        ScreenshotsScreenState(ScreenshotsOrientation.VERTICAL, 0)
                                    }
                                }

                            adapter.rotateDegrees = state.rotateDegrees
                            // Rebinds the items already shown so they draw with the new
                            // rotateDegrees before the new list is diffed in.
                            adapter.notifyDataSetChanged()
                            adapter.submitList(newScreenshots)
                            this@ScreenshotsFragment.binding?.pager?.apply {
                                setOrientation(
                                    when (state.orientation) {
                                        ScreenshotsOrientation.HORIZONTAL -> {
                                            ViewPager2.ORIENTATION_HORIZONTAL
                                        }
                                        ScreenshotsOrientation.VERTICAL -> ViewPager2.ORIENTATION_VERTICAL
                                    },
                                )
                                // Posted on each emission, 100 ms later, once the pager has the
                                // new list and direction.
                                postDelayed(
                                    ClickedPageScroller(this, this@ScreenshotsFragment),
                                    INITIAL_PAGE_DELAY_MS,
                                )
                            }
                        }
                    }
                    // Returning here keeps the success path from reaching the throw below.
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    private companion object {
        const val INITIAL_PAGE_DELAY_MS = 100L
    }
}
