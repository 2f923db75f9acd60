/*
 * Shows one feed collection as two linked horizontal lists: a row of filter chips in secondList
 * and a snapping pager in firstList with one page of apps per filter. bind stores the collection,
 * restores the chosen filter and chip scroll offset from a per-item bundle inside
 * savedInstanceState, fills the pager, then calls updateItems and scrollToSelectedFilter. Tapping
 * a chip moves the pager to that filter's page, and settling the pager on a page selects that
 * page's filter. Both paths go through updateItems, which saves the selection and rebuilds the
 * chips.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.catalog.order.CatalogOrderTag
import app.catalog.order.FeedItem
import app.binding.ListPairBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.model4.ApplicationDetails
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.main.feature.feed.presentation.adapter.AppsCollectionViewHolder.Companion.registerAppsCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedFilterViewHolder.Companion.registerFeedFilterViewHolder
import app.collection.SpacingSpec
import app.ui.LinearSpacingDecoration

class FeedPageAppsCollectionViewHolder(
    val binding: ListPairBinding,
    screenName: ScreenName,
    val savedInstanceState: Bundle,
    val onAppItemClick: (application: ApplicationDetails, origin: String) -> Unit,
    val onSeeAllClick: (filter: CatalogOrderTag, origin: String) -> Unit,
    onShowLogin: (PostLoginAction) -> Unit,
    onShowAPlusPromoPage: Function0<Unit>
) : DelegateViewHolder(binding.root) {

    companion object Default {

        /**
         * Every holder this factory creates shares the same savedInstanceState bundle and
         * callbacks, so per-item state must be kept apart by item key, as bind does.
         */
        fun ViewHolderFactoryBuilder.registerFeedPageAppsCollectionViewHolder(
            savedInstanceState: Bundle,
            screenName: ScreenName.Feed,
            onAppItemClick: (application: ApplicationDetails, origin: String) -> Unit,
            onShowLogin: (PostLoginAction) -> Unit,
            onSeeAllClick: (filter: CatalogOrderTag, origin: String) -> Unit,
            onShowAPlusPromoPage: Function0<Unit>
        ) {
            register(R.id.adapter_id_page_apps_collection) { parent, inflater ->
                FeedPageAppsCollectionViewHolder(
                    ListPairBinding.inflate(inflater, parent, false),
                    screenName = screenName,
                    savedInstanceState = savedInstanceState,
                    onAppItemClick = onAppItemClick,
                    onShowLogin = onShowLogin,
                    onSeeAllClick = onSeeAllClick,
                    onShowAPlusPromoPage = onShowAPlusPromoPage,
                )
            }
        }
    }

    val filterAdapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            // The order matters: updateItems saves and highlights the new filter before the pager
            // is moved to the page that matches it.
            registerFeedFilterViewHolder(onFeedClick = { filter ->
                selectedFilter = filter
                updateItems()
                scrollToSelectedFilter()
            })
        }.build()
    )

    val contentAdapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            // The pager reports only an appInfo, so the full ApplicationDetails is found by id
            // across all pages of the bound collection, skipping null entries. The collection
            // title is passed as origin. If nothing is bound yet or no app has that id, the click
            // is ignored.
            registerAppsCollectionViewHolder(
                screenName = screenName,
                onAppClick = { appInfo ->
                    val localCollection = collection ?: return@registerAppsCollectionViewHolder
                    val app = localCollection.apps.flatMap { it.apps }.find { it?.id == appInfo.id }
                        ?: return@registerAppsCollectionViewHolder
                    onAppItemClick(app, localCollection.title)
                },
                onShowLogin = onShowLogin,
                onShowAPlusPromoPage = onShowAPlusPromoPage,
                appItemLimit = SpacingSpec.SpacingSpecLarge.instance
            )
        }.build()
    )

    // Per-item bundle inside the saved state that keeps the selected filter and the filter list position.
    var filterState: Bundle? = null
    /**
     * Null until the first successful bind; the scroll listeners and click lambdas read it when
     * they run.
     */
    var collection: FeedItem.AppsCollection? = null
    /**
     * Matched against page filters by equality, and saved and restored by its subtitle.
     */
    var selectedFilter: CatalogOrderTag? = null

    init {
        binding.secondList.apply {
            adapter = filterAdapter
            addItemDecoration(LinearSpacingDecoration(this@FeedPageAppsCollectionViewHolder.context.resources.getDimensionPixelSize(R.dimen.margin_s)))
            ViewCompat.setNestedScrollingEnabled(this, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Saves only once scrolling stops, so the bundle holds the first visible chip
                    // position, which the next bind passes to scrollToPosition.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                    filterState?.putInt(
                        "FILTER_SCROLL_POSITION",
                        (binding.secondList.layoutManager as? LinearLayoutManager)
                            ?.findFirstVisibleItemPosition().intOrZero()
                    )
                }
            })
        }
        binding.firstList.apply {
            adapter = contentAdapter
            ViewCompat.setNestedScrollingEnabled(this, false)
            // Snapping makes the pager settle on a single page, so the first completely visible
            // position after idle is the snapped page.
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                    val snappedViewPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.findFirstCompletelyVisibleItemPosition() ?: -1
                    // findFirstCompletelyVisibleItemPosition returns -1 when no page is fully
                    // visible, and the safe cast gives -1 for another layout manager; in both
                    // cases the selection stays as it is.
                    if (snappedViewPosition < 0) return

                    // Pager positions line up with collection.apps because bind builds the pager
                    // items from that list in the same order. For example, settling on position 2
                    // selects apps[2].filter. No scroll is needed because the pager is already
                    // there.
                    collection?.apps?.getOrNull(snappedViewPosition)?.let {
                        selectedFilter = it.filter
                        updateItems()
                    }
                }
            })
        }
    }

    override fun bind(
        item: AdapterItem,
        payloads: List<Any>?
    ) {
        // Keyed by the item's key, so each collection keeps its own filter and chip offset across
        // rebinds.
        filterState = savedInstanceState.getOrCreateBundle(item.getKey())
        val item = (item as? FeedPageAppsCollectionItem)
        // For any other item type, or a null page, bind returns and keeps the previous collection
        // and list contents.
        val collection = item?.page ?: return
        this.collection = collection

        binding.apply {
            firstText.text = context.getString(R.string.common_collection)
            secondText.text = collection.title

            // Restores the saved filter by its subtitle, falling back to the first one.
            selectedFilter =
                filterState?.getString("FILTER_SELECTED").let { filterTitle ->
                    collection
                        .apps
                        .find { it.filter.subtitle == filterTitle }
                        ?.filter
                }
                    ?: collection.apps.firstOrNull()?.filter

            (secondList.layoutManager as? LinearLayoutManager)
                ?.scrollToPosition(filterState?.getInt("FILTER_SCROLL_POSITION").intOrZero())

            // Each page's itemId joins the collection id and the filter subtitle, so id "42" with
            // subtitle "New" gives "42New". Every page carries the collection-level filter.
            contentAdapter.setItems(
                collection.apps.map {
                    AppsCollectionItem(
                        apps = it.apps,
                        itemId = collection.id + it.filter.subtitle,
                        filter = collection.filter
                    )
                }
            )
            // Runs after selectedFilter has been restored, so the chips show the restored choice
            // and the pager opens on its page.
            updateItems()
            scrollToSelectedFilter()

            // The listener is replaced on every bind. It reads selectedFilter at click time, does
            // nothing when it is null, and passes the collection id as origin.
            button.setOnClickListener {
                onSeeAllClick.invoke(selectedFilter ?: return@setOnClickListener, collection.id)
            }
        }
    }

    /**
     * indexOfFirst gives -1 when no page matches, for example when selectedFilter is null. takeIf
     * turns that into null before intOrZero, so a negative position never reaches
     * scrollToPosition.
     */
    fun scrollToSelectedFilter() {
        binding.firstList.scrollToPosition(
            collection?.apps?.indexOfFirst { it.filter == selectedFilter }
                ?.takeIf { it >= 0 }
                .intOrZero()
        )
    }

    /**
     * Writes the subtitle first so the saved state follows every selection change, then rebuilds
     * the chips. isSelected is true for each page whose filter equals selectedFilter.
     */
    fun updateItems() {
        filterState?.putString("FILTER_SELECTED", selectedFilter?.subtitle)
        filterAdapter.setItems(collection?.apps?.map {
            FeedFilterItem(
                item = it.filter,
                isSelected = it.filter == selectedFilter
            )
        })
    }
}
