/*
 * Creates the game-wave video holder. It inflates the layout, checks five required child views in
 * a fixed order, and wraps the root plus four of the found views in a VideoCardBinding. That
 * binding is passed with the bundle, both dispatchers and both callbacks to
 * GameWaveVideoViewHolder. A missing view makes it throw with that view's resource name instead of
 * returning a holder.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import app.binding.VideoCardBinding
import app.catalog.order.FeedItem
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineDispatcher
import ru.jalnotro.R

/**
 * All five constructor values are stored only to be handed to each holder it creates, so every
 * holder shares the same Bundle and the same dispatchers.
 */
internal class GameWaveVideoAppViewHolderFactory(
    private val savedInstanceState: Bundle,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val onVideoFullscreenClick: (FeedItem.GameWaveApp) -> Unit,
    private val onVideoFinished: () -> Unit,
) : (ViewGroup, LayoutInflater) -> GameWaveVideoViewHolder {

    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): GameWaveVideoViewHolder {
        // attachToRoot is false, so the parent supplies layout params but the view is not added to
        // it here.
        val view = inflater.inflate(R.layout.adapter_item_feed_page_game_wave_app, parent, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.cvVideoBackground
        val videoBackground = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvVideoBackground)
        if (videoBackground != null) {
            missingId = R.id.ivCover
            val cover = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCover)
            if (cover != null) {
                missingId = R.id.lOverlay
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.lOverlay) != null) {
                    missingId = R.id.tvAppTitle
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAppTitle)
                    if (title != null) {
                        missingId = R.id.vvVideo
                        val videoView = ViewBindings.findChildViewById<PlayerView>(view, R.id.vvVideo)
                        if (videoView != null) {
                            val binding = VideoCardBinding(
                                view as ConstraintLayout,
                                videoBackground,
                                cover,
                                title,
                                videoView,
                            )
                            return GameWaveVideoViewHolder(
                                binding,
                                savedInstanceState,
                                ioDispatcher,
                                mainDispatcher,
                                onVideoFullscreenClick,
                                onVideoFinished,
                            )
                        }
                    }
                }
            }
        }
        // missingId names the first absent view in lookup order. For example, with the background
        // and cover found but lOverlay absent, the message names lOverlay.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
