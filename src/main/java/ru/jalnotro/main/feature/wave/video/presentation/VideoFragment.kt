/*
 * Shows one app's promo video with its title, icon and download or action button. App data is read
 * from the fragment arguments, views are bound by ID in onViewCreated, and an ExoPlayer is built
 * from VideoUiState only when the PlayerView has none. The view model's state flow drives
 * visibility, playback and start position, and its event flow drives messages, navigation and
 * repeat counting, which is kept in a VideosStateViewModel scoped to the parent fragment. The
 * player listener writes the paused position back into the saved state handle and turns each loop
 * into a repeat event. On pause the current video frame is copied into the VideoFrameDelegate's
 * bitmap, the player is released and detached, so the next resumed state rebuilds it from the
 * saved progress.
 */
package ru.jalnotro.main.feature.wave.video.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.TextureView
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton

import app.util.isTrue

import videos.VideosStateEvent

import app.binding.VideoDownloadBinding

import dagger.hilt.android.internal.managers.ViewComponentManager

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel

import app.domain.price.setValue

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.FragmentClickListener
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton
import ru.jalnotro.main.common.presentation.views.delegate.VideoFrameDelegate
import ru.jalnotro.main.feature.wave.common.presentation.VideosStateViewModel
import ru.jalnotro.main.feature.wave.video.presentation.entity.VideoFragmentArguments
import app.events.AppEvent as VideoUiEvent
import app.events.VideoUiState
import ru.jalnotro.main.utils.extensions.shareDeeplink
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.loadImage
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

import logging.AppLogger

class VideoFragment : VideoFragmentBase() {

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    val viewModel: VideoViewModel by viewModels()

    private val stateViewModel: VideosStateViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    var binding: VideoDownloadBinding? = null

    var playbackIconAnimator: ViewPropertyAnimator? = null

    /**
     * Lazy, so the delegate is first built in onViewCreated, after field injection has filled both
     * dispatchers.
     */
    private val videoFrameDelegate by lazy {
        VideoFrameDelegate("videos", ioDispatcher, mainDispatcher)
    }

    /**
     * Read from the arguments bundle under "args" on every access, so it is null when the fragment
     * has no arguments; on API 33 and above the reading goes through VideoFragmentArgsReader.
     */
    private val appInfo: AppInfo?
        get() = arguments
            ?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    VideoFragmentArgsReader.readArguments(it) as VideoFragmentArguments?
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("args") as? VideoFragmentArguments
                }
            }
            ?.app

    /**
     * Derived from the PlayerView rather than stored, so it is null before handleState builds a
     * player, after onPause detaches it, and once the binding is cleared.
     */
    val player: ExoPlayer?
        get() = binding?.playerView?.player as? ExoPlayer

    private val playerListener = object : Player.Listener {
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // With REPEAT_MODE_ALL the end of the clip is an automatic transition back to position
            // 0, so this branch fires once per completed loop and keeps playback going.
            if (
                reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION &&
                newPosition.positionMs == 0L
            ) {
                viewModel.events.setValue(VideoUiEvent.NotifyVideoRepeat(viewModel.appInfo.id))
                player?.playWhenReady = true
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int,
        ) {
            // When playback stops, the position is kept under "saved.progress" and handed to the
            // frame delegate so the placeholder frame and a rebuilt player match where the video
            // stopped.
            if (!playWhenReady) {
                player
                    ?.currentPosition
                    ?.let {
                        viewModel.savedStateHandle["saved.progress"] = it
                    }

                videoFrameDelegate.setPositionMs(player?.currentPosition.longOrZero())
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // isNetworkError walks the cause chain, so a PlaybackException caused by an
            // IOException caused by an UnknownHostException still picks the no-internet message.
            val messageRes = if (error.cause?.isNetworkError.isTrue()) {
                R.string.toast_no_internet
            } else {
                R.string.common_playback_error
            }
            view?.let { view ->
                MsgBar.createOrNull(view)
                    ?.apply { msgBarView.setText(messageRes) }
                    ?.show()
            }

            showPlaceholder()

            AppLogger.e(error, "video fullscreen play error: ${error.message}")
        }

        override fun onRenderedFirstFrame() {
            // The cover image stays over the video until a real frame has been drawn.
            binding?.imageView?.isVisible = false
        }
    }

    private fun handleState(state: VideoUiState) {
        val appInfo = this.appInfo
        // The download button and the action button are mutually exclusive: whichever shows
        // depends only on whether the app has versionInfo.
        binding?.downloadButton?.isVisible = appInfo?.versionInfo != null
        binding?.actionButton?.isVisible = appInfo?.versionInfo == null
        if (appInfo?.versionInfo != null) {
            binding?.downloadButton?.appInfo = appInfo
        }

        binding?.contentLayout?.isVisible = true
        binding?.titleText?.text = appInfo?.name
        binding?.subtitleText?.text = appInfo?.promoTitle

        binding?.iconView?.loadImage(appInfo?.iconUrl)

        // A player is built only when none is attached, so later state emissions while resumed
        // just update playWhenReady at the end of this method.
        if (player == null) {
            val videoUrl = this.appInfo?.videoUrl
            val progress = state.videoProgress

            videoFrameDelegate.setPositionMs(state.videoProgress)

            if (videoUrl.isNullOrBlank()) {
                showPlaceholder()
            } else run preparePlayer@{
                val loadControlBuilder = DefaultLoadControl.Builder()
                val loadControl = loadControlBuilder
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()

                val exoPlayer = player
                    ?: ExoPlayer.Builder(context ?: return@preparePlayer)
                        .setLoadControl(loadControl)
                        .build()
                        .apply {
                            // Looping is what produces the auto-transition discontinuity counted
                            // as a repeat; playWhenReady starts false so playback begins only when
                            // the state's isPlayback flag is applied below.
                            repeatMode = Player.REPEAT_MODE_ALL
                            playWhenReady = false
                        }

                binding?.playerView?.player = exoPlayer

                // Media item, seek and prepare run in this order so buffering starts at the saved
                // progress; for example a progress of 12000 ms resumes twelve seconds in.
                exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
                exoPlayer.seekTo(progress)
                exoPlayer.prepare()
                // A new player is built after each release, so the listener is attached once per
                // player instance.
                exoPlayer.addListener(playerListener)

                binding
                    ?.playerView
                    ?.setOnClickListener(
                        FragmentClickListener(this, 1),
                    )
            }
        }

        player?.playWhenReady = state.isPlayback
    }

    private fun handleEvent(event: VideoUiEvent) {
        when (event) {
            VideoUiEvent.NotifyGenerateLinkError -> view?.let { view ->
                MsgBar.createOrNull(view)
                    ?.apply { msgBarView.setText(R.string.common_failed_generate_deeplink) }
                    ?.show()
            }

            is VideoUiEvent.ShareDetails -> context?.let { context ->
                (context as ViewComponentManager.FragmentContextWrapper).shareDeeplink(event.uri, event.name) {
                    view?.let { view ->
                        MsgBar.createOrNull(view)
                            ?.apply { msgBarView.setText(R.string.common_failed_generate_deeplink) }
                            ?.show()
                    }
                }
            }

            is VideoUiEvent.ShowAskLoginDialog -> {
                // The login dialog goes through the activity's top-level nav host found by
                // R.id.nav_container, while app details use this fragment's own nav controller.
                val navHostFragment = requireActivity()
                    .supportFragmentManager
                    .findFragmentById(R.id.nav_container) as NavHostFragment?
                navHostFragment
                    ?.navController
                    ?.navigate(R.id.nav_ask_login, bundleOf("args" to event.args), null)
            }

            is VideoUiEvent.ShowAppDetails -> findNavController()
                .navigate(R.id.nav_details, bundleOf("args" to event.args), null)

            is VideoUiEvent.NotifyVideoRepeat -> {
                // Counts consecutive repeats of one app in the parent-scoped state model; for app
                // A looping five times the count reaches 5 and fires the event, loops six to nine
                // fire nothing, the tenth fires again, and switching to app B resets the count to
                // 1; blank IDs are ignored.
                val appId = event.appId
                val stateViewModel = stateViewModel
                if (!appId.isNullOrBlank()) {
                    if (stateViewModel.lastAppId == appId) {
                        stateViewModel.repeatCount++
                    } else {
                        stateViewModel.repeatCount = 1
                    }
                    stateViewModel.lastAppId = appId
                    // Every fifth repeat of the same video is reported
                    if (stateViewModel.repeatCount % 5 == 0) {
                        stateViewModel.events.setValue(VideosStateEvent.RepeatLimitReached)
                    }
                }
            }

            VideoUiEvent.OpenAPlusPromoPage -> activity?.supportFragmentManager?.let {
                it.showDeeplinkAPlusPromo()
            }
        }
    }

    private fun showPlaceholder() {
        // The delegate's frame is shown with the cover view made visible, covering the video
        // surface until a new first frame renders.
        videoFrameDelegate.displayFrame()
        binding?.imageView?.isVisible = true
    }

    /**
     * Declared as returning Nothing so each elvis branch below type-checks, and the thrown message
     * carries the readable resource name.
     */
    private fun missingView(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are looked up one by one and any missing one throws; the barrier is only checked
        // for presence and is not passed to the binding.
        val btnCoupon = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnCoupon)
            ?: missingView(view, R.id.btnCoupon)
        val btnDownload = ViewBindings.findChildViewById<AppDownloadButton>(view, R.id.btnDownload)
            ?: missingView(view, R.id.btnDownload)
        val clAppInfo = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clAppInfo)
            ?: missingView(view, R.id.clAppInfo)
        ViewBindings.findChildViewById<Barrier>(view, R.id.downloadBarrier)
            ?: missingView(view, R.id.downloadBarrier)
        val icLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icLogo)
            ?: missingView(view, R.id.icLogo)
        val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCover)
            ?: missingView(view, R.id.ivCover)
        val ivVideoState = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivVideoState)
            ?: missingView(view, R.id.ivVideoState)
        val tvAppTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAppTitle)
            ?: missingView(view, R.id.tvAppTitle)
        val tvPromoTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPromoTitle)
            ?: missingView(view, R.id.tvPromoTitle)
        val vvVideo = ViewBindings.findChildViewById<PlayerView>(view, R.id.vvVideo)
            ?: missingView(view, R.id.vvVideo)

        // The with block returns the binding itself, so the button callbacks and frame loading are
        // wired before the property is assigned.
        binding = with(
            VideoDownloadBinding(
                view as ConstraintLayout,
                btnCoupon,
                btnDownload,
                clAppInfo,
                icLogo,
                ivCover,
                ivVideoState,
                tvAppTitle,
                tvPromoTitle,
                vvVideo,
            ),
        ) {
            // When the button supplies no follow-up action, paid apps get a Purchase action and
            // any other distribution model a Download action, and the login dialog is opened with
            // AppDetails as the screen name.
            btnDownload.showLoginDialogCallback = { action ->
                var value = action

                if (value == null) {
                    val appInfo = viewModel.appInfo
                    value = if (appInfo.distributionModel == DistributionModel.Paid) {
                        PostLoginAction.Purchase(appInfo, ScreenName.Video, null, "prilozheniya")
                    } else {
                        PostLoginAction.Download(appInfo)
                    }
                }

                viewModel.events.setValue(
                    VideoUiEvent.ShowAskLoginDialog(
                        AskLoginDialogArguments(value, ScreenName.AppDetails),
                    ),
                )
            }

            btnDownload.showAPlusPromoPageCallback = {
                viewModel.events.setValue(VideoUiEvent.OpenAPlusPromoPage)
            }

            btnDownload.screenName = ScreenName.Video

            // The frame key is the app ID, or an empty string when no arguments are present.
            videoFrameDelegate.loadFrame(
                appInfo?.id.orEmpty(),
                appInfo?.videoUrl,
                appInfo?.coverUrl,
                ivCover,
                vvVideo,
                false,
            )

            this
        }

        // Runs from the created state so the delegate's position stays current even while the
        // fragment is paused and handleState is not collecting.
        viewModel.state.repeatWhenCreated { state ->
            videoFrameDelegate.setPositionMs(state.videoProgress)
        }

        viewModel.state.repeatWhenResumed { handleState(it) }

        viewModel.eventFlow.repeatWhenResumed { handleEvent(it) }

        // A volume of 0 first stores the player's current volume in lastVolume, then mutes it;
        // negative values leave the player untouched, for example 0.7 becomes lastVolume and 0 is
        // applied, while -1 changes nothing.
        stateViewModel.state.repeatWhenResumed { state ->
            val volume = state.volume
            if (volume == 0f) {
                player
                    ?.volume
                    ?.let { stateViewModel.lastVolume = it }
            }

            if (volume >= 0f) {
                player?.volume = volume
            }
        }

        listOfNotNull(
            binding?.titleText,
            binding?.subtitleText,
            binding?.iconView,
            binding?.actionButton,
        )
            .forEach { view ->
                view.setOnClickListener(VideoAppDetailsClickListener(this))
            }

        binding
            ?.imageView
            ?.setOnClickListener(VideoAppDetailsImageClickListener(this))

        with(binding) {
            this ?: return@with

            // Content starts hidden and empty so nothing from the arguments shows before the first
            // resumed state makes it visible.
            contentLayout.isVisible = false
            downloadButton.appInfo = null
            titleText.text = null
            subtitleText.text = null
            iconView.loadImage(null)
        }

        showPlaceholder()

        // Black while this screen exists; onDestroyView restores the theme colour.
        activity?.window?.navigationBarColor = Color.BLACK
    }

    /**
     * The frame is captured before release, because after release the texture view no longer holds
     * the picture.
     */
    override fun onPause() = super.onPause().also {
        player?.playWhenReady = false

        // Keep the last rendered frame so it can be shown while the player is released
        videoFrameDelegate.apply {
            val playerView = playerViewReference?.get() ?: return@apply
            val textureView = playerView.videoSurfaceView as? TextureView ?: return@apply
            val width = playerView.measuredWidth
            val height = playerView.measuredHeight
            val source = textureView.bitmap ?: return@apply

            // With center crop, a source as tall as the view but wider is cut from the middle; a
            // 1920x1080 texture in a 1080x1080 view gives left (1920 - 1080) / 2 = 420 and top 0.
            val left = if (centerCrop && height == source.height) (source.width - width) / 2 else 0
            val top = if (centerCrop && width == source.width) (source.height - height) / 2 else 0

            // An existing bitmap of the same size is reused; otherwise the old one is released
            // before a new ARGB_8888 bitmap of the view's size is allocated.
            val target = frameBitmap?.takeIf { it.height == height && it.width == width }
                ?: run {
                    releaseImage()
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                }

            Canvas(target).drawBitmap(
                source,
                Rect(left, top, left + width - 1, top + height - 1),
                Rect(0, 0, width - 1, height - 1),
                Paint(Paint.FILTER_BITMAP_FLAG),
            )
            frameBitmap = target
            saveFrame(frameKey, target)
        }

        // The placeholder is made visible before the player is released, so the saved frame covers
        // the emptied surface.
        showPlaceholder()

        player?.release()

        // Detaching makes the player property null, which is what lets handleState build a fresh
        // player on resume.
        binding
            ?.playerView
            ?.player = null

        viewModel.savedStateHandle["saved.is.paused"] = true
    }

    override fun onResume() = super.onResume().also {
        viewModel.savedStateHandle["saved.is.paused"] = false
    }

    override fun onDestroyView() = super.onDestroyView().also {
        // Restores the theme's primary background colour to the navigation bar, then cancels the
        // delegate's scope and frees its bitmap so no frame work outlives the view.
        val color = getThemeAttributeValue(R.attr.colorBackgroundPrimary, requireContext())
        activity?.window?.navigationBarColor = color

        videoFrameDelegate.apply {
            scope?.cancel()
            scope = null

            releaseImage()
        }

        // Cleared last so listener callbacks and the player property see no views after this
        // point.
        binding = null
    }

    private companion object {

        const val defaultIndex: Int = 0

        /**
         * Recursion ends when a cause is null, so any UnknownHostException anywhere in the chain
         * counts as a network error.
         */
        val Throwable.isNetworkError: Boolean
            get() = when {
                this is UnknownHostException -> true
                cause != null -> cause?.isNetworkError ?: false
                else -> false
            }
    }
}
