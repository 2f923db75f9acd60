/*
 * Shows one feed row of recommended apps: a title text, a clickable header view and a horizontally
 * scrolling Compose list. The companion registers a factory under the recommendation-collections
 * id. That factory inflates the layout, checks that its three child views exist and wraps them in
 * a ComposeTextBinding. Each holder builds one compose adapter in init, and bind reuses it for
 * every page item it renders inside the LazyRow. While the row is being scrolled, a scroll
 * percentage is reported through onPercentageScrolled.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnotro.compose.core.theme.JalnoTroTheme
import com.jalnotro.compose.core.uitils.calculateScrollPercent
import composeadapter.AdapterBuilder
import composeadapter.ComposeAdapterBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import app.binding.ComposeTextBinding
import ru.jalnotro.R
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedRecommendationAppItemHolder
import androidx.viewbinding.ViewBindings

class FeedPageRecommendationCollectionItemViewHolder internal constructor(
    val binding: ComposeTextBinding,
    val itemClick: (id: String, packageName: String) -> Unit,
    val onSeeAllClick: (item: FeedItem.RecommendationCollection) -> Unit,
    val onPercentageScrolled: (percentage: Int, pageTitle: String) -> Unit,
) : DelegateViewHolder(binding.rootLayout) {

    /**
     * Built once per holder in init and shared by every later bind, so the registered item holders
     * are not rebuilt for each item.
     */
    val adapter: ComposeAdapterBinding

    init {
        val builder = AdapterBuilder()
        // Only the app-item holder is registered, wired to itemClick, so taps on a row entry
        // report an id and a package name.
        builder.register(
            FeedRecommendationAppItemHolder(itemClick),
            R.id.adapter_id_page_recommendation_app,
        )
        adapter = ComposeAdapterBinding(builder.build())
    }

    /**
     * Items of any other type are ignored without touching the views, so the holder keeps whatever
     * it showed before.
     */
    override fun bind(item: AdapterItem, items: List<Any>?) {
        val recommendationItem = item as? FeedPageRecommendationCollectionItem
        if (recommendationItem != null) {
            binding.secondText.setText(recommendationItem.title)
            // Each bind replaces this ComposeView's content with a composition built from the new
            // item.
            binding.composeView.setContent {
                JalnoTroTheme {
                    val listState = rememberLazyListState()
                    val isScrollInProgress =
                        remember {
                            // derivedStateOf exposes just the boolean, so recomposition follows
                            // changes of the flag. remember keeps the same derived state across
                            // recompositions instead of creating a new one each pass.
                            derivedStateOf { listState.isScrollInProgress }
                        }
                    if (isScrollInProgress.value) {
                        val scrollPercentage =
                            listState.calculateScrollPercent()
                        // This runs during composition, so a report is made on each recomposition
                        // while the flag is true, always with the same fixed page-title string.
                        onPercentageScrolled(scrollPercentage, "recomendovanue")
                    }
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                    ) {
                        // Page items are walked in list order, and each is handed to the shared
                        // adapter together with the LazyRow's LazyListScope.
                        recommendationItem.page.items.forEach { item ->
                            this@FeedPageRecommendationCollectionItemViewHolder.adapter.bind(item, this)
                        }
                    }
                }
            }
            // A new listener holding the current item and this holder is set on every bind,
            // replacing the one from the previous item.
            binding.firstText.setOnClickListener(
                FeedPageRecommendationCollectionItemClickListener(recommendationItem, this),
            )
        }
    }

    companion object Default {

        internal fun ViewHolderFactoryBuilder.registerFeedPageRecommendationCollectionHolder(
            itemClick: (id: String, packageName: String) -> Unit,
            onSeeAllClick: (item: FeedItem.RecommendationCollection) -> Unit,
            onPercentageScrolled: (percentage: Int, pageTitle: String) -> Unit,
        ) {
            register(R.id.adapter_id_page_recommendation_collections) { parent, inflater ->
                val view = inflater.inflate(
                    R.layout.adapter_item_feed_page_recommendation_collection,
                    parent,
                    false,
                )
                // Id of the child view that is reported when it is missing from the layout
                var missingId = R.id.btnOpenAll
                // The lookups are nested, and missingId is advanced just before each one, so the
                // exception names the first view not found. For example, with btnOpenAll present
                // and rvContent absent, the message names rvContent.
                val btnSeeAll = ViewBindings.findChildViewById(view, R.id.btnOpenAll) as TextView?
                if (btnSeeAll != null) {
                    missingId = R.id.rvContent
                    val composeView = ViewBindings.findChildViewById(view, R.id.rvContent) as ComposeView?
                    if (composeView != null) {
                        missingId = R.id.tvTitle
                        val title = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                        if (title != null) {
                            // The root is cast without a check, so a layout whose root is not a
                            // ConstraintLayout fails here with ClassCastException.
                            val root = view as ConstraintLayout
                            return@register FeedPageRecommendationCollectionItemViewHolder(
                                ComposeTextBinding(root, btnSeeAll, composeView, title),
                                itemClick,
                                onSeeAllClick,
                                onPercentageScrolled,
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
