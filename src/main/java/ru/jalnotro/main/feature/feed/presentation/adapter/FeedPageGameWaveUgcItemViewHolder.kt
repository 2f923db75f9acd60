/*
 * Supplies a RecyclerView row that hosts a SociumCarouselView and a "watch all" text, together
 * with a registry extension that builds it. The registered factory inflates the layout, checks
 * that the required children exist, wraps them in UgcItemBinding and constructs the holder.
 * Construction requires SociumSDK.kit to exist with a non-empty API key; it then configures the
 * carousel and sets the tap and success callbacks on the shared kit. bind later pushes the item's
 * user id and error callbacks to that same global kit, so state lives there rather than in holder
 * fields.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.umbrella.socium.player.api.SociumSDK
import com.umbrella.socium.player.presentation.carousel.SociumCarouselView
import ru.jalnotro.R
import ru.jalnotro.main.databinding.UgcItemBinding
import ru.jalnotro.views.presentation.adapter.AdapterItem
import ru.jalnotro.views.presentation.adapter.AdapterRegistry
import ru.jalnotro.views.presentation.adapter.AdapterViewHolder

class FeedPageGameWaveUgcItemViewHolder(
    binding: UgcItemBinding,
    val onFullVideoUgcClick: (video: String) -> Unit,
    val onLoadingUgcError: (ugcItem: UgcItem) -> Unit,
    val onLoadingUgcSuccess: () -> Unit
) : AdapterViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    object Default {
        fun AdapterRegistry.registerFeedPageGameWaveUgcViewHolder(
            onFullVideoUgcClick: (video: String) -> Unit,
            onLoadingUgcError: (ugcItem: UgcItem) -> Unit,
            onLoadingUgcSuccess: () -> Unit
        ) {
            // Ties the adapter id to a factory lambda, so rows with that id get a holder built
            // with the three callbacks captured here.
            register(
                R.id.adapter_id_page_game_wave_video_ugc,
                { parent: ViewGroup, inflater: LayoutInflater ->
                val view = inflater.inflate(
                    R.layout.adapter_item_feed_page_game_wave_ugc,
                    parent,
                    false
                )
                // Id of the first required child view that is missing
                var missingId = R.id.feedCarousel
                // The checks run in a fixed order, and missingId names the first view that is
                // absent. For example, if the carousel and tvTitle exist but tvWatchAll does not,
                // the message names tvWatchAll.
                val feedCarousel = ViewBindings.findChildViewById<SociumCarouselView>(view, R.id.feedCarousel)
                var tvWatchAll: TextView? = null
                if (feedCarousel != null) {
                    missingId = R.id.tvTitle
                    // tvTitle is only checked for presence and is not passed into UgcItemBinding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                        missingId = R.id.tvWatchAll
                        tvWatchAll = ViewBindings.findChildViewById(view, R.id.tvWatchAll)
                    }
                }
                if (feedCarousel == null || tvWatchAll == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // The cast assumes the inflated root is a ConstraintLayout; any other root type
                // throws ClassCastException here.
                FeedPageGameWaveUgcItemViewHolder(
                    UgcItemBinding(view as ConstraintLayout, feedCarousel, tvWatchAll),
                    onFullVideoUgcClick = onFullVideoUgcClick,
                    onLoadingUgcError = onLoadingUgcError,
                    onLoadingUgcSuccess = onLoadingUgcSuccess
                )
            })
        }
    }

    init {
        // Both guards run before any kit call, so a missing kit or API key stops construction with
        // IllegalAccessException.
        if (SociumSDK.kit == null) throw IllegalAccessException(
            "SociumKitFactory hasn't been initialized. Call SociumSDK.init() method at first.")

        // The kit is already known to be non-null here, so this rejects only a null or empty API
        // key.
        if (SociumSDK.kit?.apiKey().isNullOrEmpty()) {
            throw IllegalAccessException(
                "You need to set the API key before using SociumKitFactory! Call SociumKitFactory.init() method at first and pass api key"
            )
        }

        // initialize() is reached only after both guards pass.
        SociumSDK.kit?.initialize()
        binding.tvWatchAll.setOnClickListener(WatchAllClickListener(this))
        binding.feedCarousel.coveringLayoutId = R.layout.ugc_carousel_covering_view
        // Scrolling is turned off on the carousel for this row.
        binding.feedCarousel.isScrollEnabled = false
        SociumSDK.ensureInitialized()
        // These listeners are set on the global kit rather than on this holder's views.
        SociumSDK.kit?.setOnCarouselTapListener { onFullVideoUgcClick(it) }
        SociumSDK.ensureInitialized()
        SociumSDK.kit?.setCallback(onLoadingUgcSuccess)
    }

    /**
     * Items that are not UgcItem are skipped. Each bind sets the user id and listeners again,
     * capturing this item so error and unauthorized callbacks report the item bound last.
     */
    override fun bind(item: AdapterItem, partialPayloads: List<Any>) {
        val uncompletedVideo = item as? UgcItem ?: return
        val userId = uncompletedVideo.userId
        SociumSDK.ensureInitialized()
        SociumSDK.kit?.setUserId(userId)
        SociumSDK.ensureInitialized()
        // Both failure paths report the same captured item through onLoadingUgcError.
        SociumSDK.kit?.setOnUnauthorizedUserCallback { onLoadingUgcError.invoke(uncompletedVideo) }
        SociumSDK.ensureInitialized()
        SociumSDK.kit?.setOnErrorListener { onLoadingUgcError.invoke(uncompletedVideo) }
        SociumSDK.ensureInitialized()
        // An empty lambda is registered, so state changes are ignored.
        SociumSDK.kit?.setOnStateListener { }
    }
}
