/*
 * Hosts a pager of video pages, one child fragment per video, with a sound toggle, a toolbar wired
 * to navigation and a tutorial area. onViewCreated checks that the required child views exist,
 * builds the binding and adds pager callbacks that write the settled page back into the videos
 * view model's state. Collector objects handle the state, sound and event flows of the two view
 * models. A repeat-limit event from the state view model triggers an animated nudge of the pager.
 * The status bar colour read in onCreate is restored, and all view references are dropped, in
 * onDestroyView.
 */
package ru.jalnotro.main.feature.wave.videos.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import videos.VideosStateEvent
import kotlinx.coroutines.flow.update
import videos.VideoVolumeState
import kotlinx.coroutines.launch
import app.binding.MainScreenBinding
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.feature.wave.common.presentation.VideosStateViewModel
import ru.jalnotro.main.feature.wave.video.presentation.VideoFragment
import ru.jalnotro.main.feature.wave.video.presentation.entity.VideoFragmentArguments
import ru.jalnotro.views.utils.extensions.PagerLifecycleObserver
import ru.jalnotro.views.utils.extensions.ViewPagerLoopCallback
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.previewNextItem
import androidx.navigation.ui.setupWithNavController
import wavevideos.VideosState

class VideosFragment : VideosFragmentBase(R.layout.fragment_videos) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; every use here goes through safe calls.
     */
    var binding: MainScreenBinding? = null
    /**
     * Cleared in onDestroyView; the repeat-limit nudge reads its item count to detect the last
     * page.
     */
    internal var pagerAdapter: VideosPagerAdapter? = null

    private val videosViewModel: VideosViewModel by viewModels()
    private val stateViewModel: VideosStateViewModel by viewModels()

    /**
     * Theme background colour captured in onCreate and written back to the window in
     * onDestroyView; it stays -1 if onCreate had no context.
     */
    private var savedStatusBarColor: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept transparent while the view exists; onDestroyView puts the saved colour back.
        activity?.window?.statusBarColor = Color.TRANSPARENT

        // Fails with the resource name of the first required view missing from the layout.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // This view and the scroll hint below are looked up only so that a missing one fails fast;
        // the results are not kept.
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.ablAppBar) ?: missingView(R.id.ablAppBar)
        val tutorialView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clTutorial)
            ?: missingView(R.id.clTutorial)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivScrollHint) ?: missingView(R.id.ivScrollHint)
        val soundView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSound)
            ?: missingView(R.id.ivSound)
        val toolbarView = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tbToolbar)
            ?: missingView(R.id.tbToolbar)
        val pagerView = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpVideos)
            ?: missingView(R.id.vpVideos)

        // The cast assumes the layout root is a ConstraintLayout; any other root throws
        // ClassCastException.
        MainScreenBinding(view as ConstraintLayout, tutorialView, soundView, toolbarView, pagerView).also { binding ->
            binding.icon.setOnClickListener { stateViewModel.toggleSoundState() }
            this.binding = binding
        }

        pagerView.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Only a settled pager is recorded, so the positions passed through during a
                    // drag or fling never reach the view model.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // Stores the settled page in the view model state.
                        val viewModel = videosViewModel
                        val position = binding?.pager?.currentItem
                        // Skipping an unchanged position avoids emitting an identical state: a
                        // drag that springs back to page 3 leaves the state alone. A new state
                        // keeps the same video list and changes only the position.
                        if (position != null && position != viewModel.currentPosition) {
                            viewModel.currentPosition = position
                            viewModel.mutableState.update { VideosState(it.videos, position) }
                        }
                    }
                }
            }
        )

        binding?.pager?.let { pager ->
            val owner = viewLifecycleOwner
            // The loop callback is registered on the pager and also handed to an observer on the
            // view lifecycle, together with that owner.
            val pageCallback = ViewPagerLoopCallback(pager).also(pager::registerOnPageChangeCallback)
            owner.lifecycle.addObserver(PagerLifecycleObserver(pager, pageCallback, owner))
        }

        binding?.toolbar?.let { toolbar ->
            val navController = findNavController()
            toolbar.setupWithNavController(
                navController,
                AppBarConfiguration.Builder(navController.graph)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
        }

        videosViewModel.state.repeatWhenResumed(PagerCollector(this))
        stateViewModel.state.repeatWhenResumed(VideosSoundStateCollector<VideoVolumeState>(this))
        videosViewModel.eventFlow.repeatWhenResumed(EventCollector(this))

        // This collection runs in the view lifecycle scope, so it ends with the view, and it is
        // suspended while below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            stateViewModel.eventFlow.collect { event ->
                when (event) {
                    VideosStateEvent.RepeatLimitReached -> {
                        // Nudges the pager towards a neighbouring video as a hint to scroll.
                        viewLifecycleOwner.lifecycleScope.launch {
                            binding?.pager?.apply {
                                // The pager moves a fifth of its height. With a height of 1000 and
                                // 5 items, page 4 moves +200 and any other page moves -200. With
                                // no adapter the last index is -1, so the move is always negative.
                                val pixels = measuredHeight / 5f
                                val needHint = currentItem == (pagerAdapter?.itemCount.intOrZero() - 1)
                                val pixelToMove = pixels * if (needHint) 1f else -1f
                                previewNextItem(
                                    maxDx = pixelToMove,
                                    inDuration = 600L,
                                    startDelay = 400L,
                                    outDuration = 1500L
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no context here, savedStatusBarColor keeps -1, and onDestroyView writes that
        // value.
        context?.let { context ->
            savedStatusBarColor = getThemeAttributeValue(R.attr.colorBackgroundPrimary, context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.statusBarColor = savedStatusBarColor
        // The adapter is detached through the binding before the binding is nulled, because
        // afterwards nothing here can reach the pager.
        binding?.pager?.adapter = null
        pagerAdapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Built with this fragment, so its pages are child fragments of it.
     */
    internal class VideosPagerAdapter(
        fragment: VideosFragment,
        private val videos: List<VideoFragmentArguments>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount() = videos.size

        /**
         * Each page gets a new VideoFragment whose arguments hold the entry at its position under
         * ARGS. The list is fixed for the adapter's lifetime, so a different list needs a new
         * adapter.
         */
        override fun createFragment(position: Int): Fragment = VideoFragment().apply {
            arguments = bundleOf(ARGS to videos[position])
        }

        companion object {
            private const val ARGS = "args"
        }
    }
}
