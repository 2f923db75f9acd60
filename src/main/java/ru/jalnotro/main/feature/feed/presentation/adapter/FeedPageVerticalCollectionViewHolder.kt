/*
 * Shows one feed row holding a vertical collection of apps: a title, a clickable header view and a
 * RecyclerView snapped page by page. The companion registers a factory that inflates the layout,
 * checks its three child views and builds the holder around a ListTextBinding. In init the holder
 * creates a list adapter for app rows whose click callback maps an AppInfo back to the full
 * ApplicationDetails. It does this through the collection saved by the most recent bind, so clicks
 * depend on bind having run first.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.mapper2.toAppInfo
import app.model4.ApplicationDetails
import app.collection.AppsCollectionPage
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.binding.ListTextBinding
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.adapter.AppItem
import ru.jalnotro.main.common.presentation.adapter.registerAppViewHolder
import androidx.viewbinding.ViewBindings

class FeedPageVerticalCollectionViewHolder internal constructor(
    val binding: ListTextBinding,
    screenName: ScreenName,
    val onAppItemClick: (application: ApplicationDetails, pageTitle: String) -> Unit,
    val onSeeAllClick: (collection: AppsCollectionPage) -> Unit,
    onShowLogin: (redirectDestination: PostLoginAction) -> Unit,
    onShowAPlusPromoPage: () -> Unit,
) : DelegateViewHolder(binding.rootLayout) {

    /**
     * Set by bind and read by the app-click lambda. While it is null, before the first bind, app
     * clicks are dropped.
     */
    var collection: AppsCollectionPage? = null

    /**
     * Created once and attached to itemList in init, then refilled through submitList on each
     * bind.
     */
    val adapter: DelegateListAdapter

    init {
        val factoryBuilder = ViewHolderFactoryBuilder()
        // The click lambda receives only an AppInfo and looks up the matching ApplicationDetails
        // by id. If no app matches, the click is ignored. If ids repeat, find returns the first
        // match. The collection's title is passed along as the page title.
        factoryBuilder.registerAppViewHolder(
            onShowAPlusPromoPage,
            onShowLogin,
            { appInfo ->
                val collection = this.collection
                if (collection != null) {
                    val application =
                        collection.apps.find { app -> app.id == appInfo.id }
                    if (application != null) {
                        onAppItemClick(application, collection.title)
                    }
                }
            },
            screenName,
        )
        adapter = DelegateListAdapter(factoryBuilder.build())
        binding.itemList.adapter = this.adapter
        // With nested scrolling off, the inner list does not pass nested scroll events to its
        // scrolling parents.
        binding.itemList.isNestedScrollingEnabled = false
        // Snaps the list to its items while scrolling
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.itemList)
    }

    override fun bind(item: AdapterItem, items: List<Any>?) {
        val collectionItem = item as? FeedPageVerticalCollectionItem
        if (collectionItem != null) {
            val collection = collectionItem.page
            val apps = collection.apps
            // Each app becomes an AppItem carrying the collection's filter. When isEnumerate is
            // true, the item also gets a 1-based position label, so three apps get "1", "2" and
            // "3". Otherwise the label is null.
            val appItems = apps
                .mapIndexed { index, application ->
                    AppItem(
                        application.toAppInfo(),
                        collection.filter,
                        (index + 1).takeIf { collection.isEnumerate }?.toString(),
                    )
                }
            // The list is submitted before collection is updated. The click lambda reads
            // collection, so its lookups use the apps of the latest bound page.
            this.adapter.submitList(appItems)
            this.collection = collection
            binding.secondText.setText(collection.title)
            // A fresh listener holding this holder and the current item replaces the previous one
            // on every bind.
            binding.firstText.setOnClickListener(
                FeedPageVerticalCollectionClickListener(this, collectionItem),
            )
        }
    }

    companion object Default {

        internal fun ViewHolderFactoryBuilder.registerFeedPageVerticalCollectionViewHolder(
            screenName: ScreenName.Feed,
            onAppItemClick: (application: ApplicationDetails, pageTitle: String) -> Unit,
            onShowLogin: (redirectDestination: PostLoginAction) -> Unit,
            onSeeAllClick: (collection: AppsCollectionPage) -> Unit,
            onShowAPlusPromoPage: () -> Unit,
        ) {
            // The factory runs once per created holder, so the PagerSnapHelper in init is attached
            // to each RecyclerView only once. attachToRecyclerView throws IllegalStateException if
            // the view already has a different fling listener.
            register(R.id.adapter_id_apps_vertical_collection) { parent, inflater ->
                val view = inflater.inflate(
                    R.layout.adapter_item_apps_veritical_collection,
                    parent,
                    false,
                )
                // Id of the child view that is reported when it is missing from the layout
                var missingId = R.id.btnOpenAll
                // Lookups are nested, and missingId is advanced before each one, so the exception
                // names the first absent view. For example, if tvTitle alone is missing, the
                // message names tvTitle.
                val btnSeeAll = ViewBindings.findChildViewById(view, R.id.btnOpenAll) as TextView?
                if (btnSeeAll != null) {
                    missingId = R.id.rvContent
                    val rvContent = ViewBindings.findChildViewById(view, R.id.rvContent) as RecyclerView?
                    if (rvContent != null) {
                        missingId = R.id.tvTitle
                        val title = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                        if (title != null) {
                            // The root is cast without a check, so a non-ConstraintLayout root
                            // fails here with ClassCastException.
                            val root = view as ConstraintLayout
                            return@register FeedPageVerticalCollectionViewHolder(
                                ListTextBinding(root, btnSeeAll, rvContent, title),
                                screenName,
                                onAppItemClick,
                                onSeeAllClick,
                                onShowLogin,
                                onShowAPlusPromoPage,
                            )
                        }
                    }
                }
                // Reached only when one of the three lookups returns null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }
        }
    }
}
