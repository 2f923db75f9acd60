/*
 * Renders a titled horizontal strip for an app collection page, grouping the page's apps into
 * columns and snapping one group at a time. The companion factory inflates the layout, checks its
 * required child views and builds each holder with a shared Bundle. bind fills the nested adapter,
 * records the page as selectedCollection and restores the strip's saved scroll position. The app
 * click and scroll callbacks both read selectedCollection later: it maps clicks back to
 * ApplicationDetails and keys the saved position by the page's itemId.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings
import app.binding.TitledListBinding
import app.collection.AppsCollectionPage
import app.collection.SpacingSpec
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.model4.ApplicationDetails
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.feature.feed.presentation.adapter.AppsCollectionItem as FeedAppsCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.AppsCollectionViewHolder as FeedAppsCollectionViewHolder

internal class AppsCollectionHorizontalViewHolder(
    private val binding: TitledListBinding,
    private val bundle: Bundle,
    screenName: ScreenName,
    private val onAppItemClick: (ApplicationDetails, String) -> Unit,
    private val onSeeAllClick: (page: AppsCollectionPage) -> Unit,
    onShowLogin: (PostLoginAction) -> Unit,
    onShowAPlusPromoPage: () -> Unit,
    private val columnCount: Int,
) : DelegateViewHolder(binding.rootLayout) {

    /**
     * Set on each bind and null until the first one, so an app click before then does nothing and
     * a scroll save writes under a key ending in "null".
     */
    private var selectedCollection: AppsCollectionPage? = null

    private val adapter = ViewHolderFactoryBuilder()
        .apply {
            with(FeedAppsCollectionViewHolder) {
                // Clicks arrive as AppInfo and are matched by id against the selected page's apps;
                // the first match is sent with the page title, and an app not in that page
                // produces no callback.
                registerAppsCollectionViewHolder(
                    screenName = screenName,
                    onAppClick = { app: AppInfo ->
                        selectedCollection?.let { collection ->
                            collection
                                .apps
                                .firstOrNull { it.id == app.id }
                                ?.let { details ->
                                    onAppItemClick(details, collection.title)
                                }
                        }
                    },
                    onShowLogin = onShowLogin,
                    onShowAPlusPromoPage = onShowAPlusPromoPage,
                    appItemLimit = SpacingSpec.SpacingSpecMedium.instance,
                )
            }
            registerShimmersViewHolder()
        }
        .build()
        .let { DelegateListAdapter(factory = it) }

    init {
        binding.itemList.apply {
            adapter = this@AppsCollectionHorizontalViewHolder.adapter
            // Nested scrolling is off, so this horizontal list does not pass its scrolling to a
            // nested-scrolling parent; the snap helper stops each fling on a single column group.
            ViewCompat.setNestedScrollingEnabled(this, false)
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // Remember the list position of this collection once scrolling stops
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // The key is the prefix plus the page itemId, e.g.
                            // "KEY_SCROLL_POSITION42" for itemId 42, so each page keeps its own
                            // position in the shared Bundle; a layout manager that is not a
                            // LinearLayoutManager stores 0.
                            bundle.putInt(
                                "$KEY_SCROLL_POSITION${selectedCollection?.itemId}",
                                (recyclerView.layoutManager as? LinearLayoutManager)
                                    ?.findFirstVisibleItemPosition()
                                    ?: DEFAULT_VALUE
                            )
                        }

                        else -> {
                        }
                    }
                }
            })
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item is AppsHorizontalCollectionItem) {
            val page = item.page
            // With columnCount 3, seven apps chunk into groups of 3, 3 and 1, giving three column
            // items that share the page's itemId and filter; an empty app list falls back to
            // page.items as given.
            val items = page
                .apps
                .chunked(columnCount)
                .map { FeedAppsCollectionItem(it, page.itemId, page.filter) }
                .takeIf(List<*>::isNotEmpty)
                ?: page.items

            adapter.submitList(items)

            // This must happen before the position lookup below, or on a recycled holder the key
            // would use the previous page's itemId.
            this.selectedCollection = page
            binding.subtitleText.text = page.title

            // A page with no saved entry starts at position 0.
            val savedListPosition = bundle.getInt("$KEY_SCROLL_POSITION${selectedCollection?.itemId}", DEFAULT_VALUE)
            binding
                .itemList
                .scrollToPosition(savedListPosition)

            // Only the title view opens the full page; it is rebound on every bind so it targets
            // the current item.
            binding
                .titleText
                .setOnClickListener { onSeeAllClick(item.page) }
        }
    }

    companion object Default {
        private const val DEFAULT_VALUE = 0
        private const val KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION"

        fun ViewHolderFactoryBuilder.registerAppsCollectionHorizontalViewHolder(
            screenName: ScreenName,
            bundle: Bundle,
            onAppItemClick: (ApplicationDetails, collectionTitle: String) -> Unit,
            onShowLogin: (PostLoginAction) -> Unit,
            onSeeAllClick: (page: AppsCollectionPage) -> Unit,
            onShowAPlusPromoPage: () -> Unit,
        ) {
            // Every holder built from this registration receives the same bundle, which is why
            // scroll positions are keyed by itemId.
            register(viewType = R.id.adapter_id_apps_horizontal_collection) { parent: ViewGroup, inflater: LayoutInflater ->
                val view = inflater.inflate(R.layout.adapter_item_apps_horizontal_collection, parent, false)
                // A missing child fails at creation time with its resource name in a
                // NullPointerException; the root must also be a ConstraintLayout for the cast
                // below.
                val btnOpenAll = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnOpenAll)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.btnOpenAll)
                    )
                val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvContent)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rvContent)
                    )
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
                    )
                // The column count is fixed at 3 here, so every strip from this factory groups its
                // apps in threes.
                AppsCollectionHorizontalViewHolder(
                    binding = TitledListBinding(view as ConstraintLayout, btnOpenAll, rvContent, tvTitle),
                    bundle = bundle,
                    screenName = screenName,
                    onAppItemClick = onAppItemClick,
                    onSeeAllClick = onSeeAllClick,
                    onShowLogin = onShowLogin,
                    onShowAPlusPromoPage = onShowAPlusPromoPage,
                    columnCount = 3,
                )
            }
        }
    }
}
