/*
 * Plays a muted preview clip on a game wave video card. bind shows the cover through
 * VideoFrameDelegate, restores the saved playback position and remembers the item; activate then
 * builds or reuses an ExoPlayer and starts the clip, and deactivate stops and releases it. The
 * player listener writes the position back into a per-item bundle inside savedInstanceState, so a
 * rebound card resumes where it paused. It also reports the end of the clip or an error through
 * onVideoFinished. onDismiss and onRetry cancel or renew the delegate's coroutine scope.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import app.binding.VideoCardBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.SyncCallbacks
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import app.catalog.order.FeedItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.main.common.presentation.views.delegate.VideoFrameDelegate

@SuppressLint("UnsafeOptInUsageError")
internal class GameWaveVideoViewHolder(
    val binding: VideoCardBinding,
    private val savedInstanceState: Bundle,
    ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    val onVideoFullscreenClick: (FeedItem.GameWaveApp) -> Unit,
    private val onVideoFinished: () -> Unit,
) : DelegateViewHolder(binding.root), Activatable, SyncCallbacks {

    private val playbackDelegate = VideoFrameDelegate(
        cacheDir = "gw_cache",
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher,
    )

    /**
     * Set by bind; activate does nothing until a card has been bound.
     */
    private var currentItem: GameWaveVideoItem? = null
    /**
     * Milliseconds to seek to on activate, kept in step with the PLAYBACK_POSITION entry of
     * positionBundle.
     */
    private var playbackPosition: Long = 0L
    private var positionBundle : Bundle? = null

    override fun activate() {
        currentItem?.let { pageItem ->
            val videoUrl = pageItem.page.videoUrl
            // Without a video URL the card falls back to its cover frame and no player is created.
            if (videoUrl == null) {
                stopPlayback()
                return
            }

            // Reuses the player still attached to the view. After deactivate the view has none, so
            // a new muted, non-repeating, auto-starting player is built.
            val player = binding.playerView.player as? ExoPlayer ?: ExoPlayer.Builder(context)
                .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                .setLoadControl(
                    DefaultLoadControl.Builder()
                        .setPrioritizeTimeOverSizeThresholds(true)
                        .build(),
                )
                .build()
                .apply {
                    volume = 0f
                    repeatMode = Player.REPEAT_MODE_OFF
                    playWhenReady = true
                }
            // Detaches the listener from the view's previous player before attaching it to the
            // player about to be shown.
            binding.playerView.player?.removeListener(playerListener)
            player.addListener(playerListener)
            binding.playerView.player = player

            // Only the first seconds of the video are played
            val endPositionMs: Long = 6000L

            // The clip ends at endPositionMs, so STATE_ENDED fires at that point instead of at the
            // end of the file.
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(videoUrl))
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setEndPositionMs(endPositionMs)
                        .build()
                )
                .build()

            getPlayer()?.setMediaItem(mediaItem)
            // Seeking before prepare makes playback start from the restored position, for example
            // 2500 ms for a card that was paused there.
            getPlayer()?.seekTo(playbackPosition)
            getPlayer()?.prepare()
        }
    }

    override fun deactivate() {

        // The player is paused while the listener is still attached, so onPlayWhenReadyChanged can
        // save the position. The view's player is then cleared so the next activate builds a new
        // one.
        if (getPlayer() != null) {
            getPlayer()?.stop()
            getPlayer()?.setPlayWhenReady(false);
            stopPlayback()
            getPlayer()?.release()

            binding.playerView.player?.removeListener(playerListener)
            binding.playerView.player = null;
        }
    }

    private fun getPlayer(): ExoPlayer? {
        return binding.playerView.player as? ExoPlayer
    }


    private val playerListener = object : Player.Listener {

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (!playWhenReady) {
                val currentPosition: Long = getPlayer()?.currentPosition.longOrZero()
                playbackPosition = currentPosition
                // Stored under the item's key in savedInstanceState, so the next bind of the same
                // item reads it back.
                positionBundle?.putLong("PLAYBACK_POSITION", currentPosition)
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            // Обработчик изменения состояния воспроизведения.
            if (state == Player.STATE_ENDED) {
                onVideoFinished.invoke()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // A failed load shows the cover frame again and still counts as a finished video.
            stopPlayback()
            onVideoFinished.invoke()
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // An automatic transition that lands at 0 ms restarts playback.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && newPosition.positionMs == 0L) {
               getPlayer()?.playWhenReady = true
            }
        }

        override fun onRenderedFirstFrame() {
            setCoverHidden(true)
        }
    }

    /**
     * Cancels the delegate's scope before dropping it, which stops its running coroutines, then
     * releases its image.
     */
    override fun onDismiss() {
        playbackDelegate.scope?.cancel()
        playbackDelegate.scope = null
        playbackDelegate.releaseImage()
    }

    override fun onRetry() {
        playbackDelegate.scope?.cancel()
        // A fresh scope on the main dispatcher with a SupervisorJob, so one failed child does not
        // cancel the others.
        playbackDelegate.scope = CoroutineScope(mainDispatcher + SupervisorJob())
        playbackDelegate.displayFrame()
    }

    override fun bind(item: AdapterItem, list: List<Any>?) {
        if (item is GameWaveVideoItem) {
            setCoverHidden(false)

            val page = item.page
            playbackDelegate.loadFrame(
                id = page.id,
                url = page.videoUrl,
                backupUrl = page.cover?.url,
                ivCover = binding.thumbnailImage,
                vvVideo = binding.playerView,
                scaleType = true,
            )

            // getOrCreateBundle gives each item a child bundle keyed by getKey, so the positions
            // of different cards do not overwrite each other.
            positionBundle = savedInstanceState.getOrCreateBundle(item.getKey())
            playbackPosition = positionBundle?.getLong("PLAYBACK_POSITION", 0L).longOrZero()
            this.currentItem = item

            val appDetails = page.application
            val title = appDetails.name
            binding.titleText.text = title

            binding.cardView.setOnClickListener(VideoItemClickListener(this, item))

            binding.titleText.text = appDetails.name
        }
    }

    private fun setCoverHidden(hidden: Boolean) {
        binding.thumbnailImage.visibility = if (hidden) View.GONE else View.VISIBLE
        // The player view stays visible in both states; only the cover is toggled over it.
        binding.playerView.visibility = View.VISIBLE
    }

    private fun stopPlayback() {
        setCoverHidden(false)
        playbackDelegate.displayFrame()
    }

    companion object Default {
        /** The game wave's video cards, each reporting its fullscreen tap and the end of its clip. */
        fun ViewHolderFactoryBuilder.registerFeedPageGameWaveVideoAppViewHolder(
            savedInstanceState: Bundle,
            ioDispatcher: CoroutineDispatcher,
            mainDispatcher: CoroutineDispatcher,
            onVideoFullscreenClick: (FeedItem.GameWaveApp) -> Unit,
            onVideoFinished: () -> Unit,
        ) {
            // Built once per registration and reused for every holder this registration creates;
            // the id matches the one GameWaveVideoItem carries.
            val factory = GameWaveVideoAppViewHolderFactory(savedInstanceState, ioDispatcher, mainDispatcher, onVideoFullscreenClick, onVideoFinished)
            register(R.id.adapter_id_page_game_wave_video_app) { parent, inflater -> factory(parent, inflater) }
        }
    }
}
