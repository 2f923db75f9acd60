/*
 * Creates the feed's compilation row, whose layout pairs a title TextView with a ComposeView that
 * hosts a horizontally scrolling Compose list of pages. The companion's builder extension
 * registers a factory that inflates the layout, checks that both child views exist and wraps them
 * in a ComposeItemBinding. Each holder builds its own nested Compose adapter once, in init, wiring
 * app, banner and page item holders to the click callbacks. bind then sets the title and feeds
 * every page of the item through that adapter. While the user scrolls the row, the scroll
 * percentage goes to onPercentageScrolled.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ComposeItemBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import composeadapter.AdapterBuilder
import composeadapter.ComposeAdapterBinding
import com.jalnotro.compose.core.theme.JalnoTroTheme
import com.jalnotro.compose.core.uitils.calculateScrollPercent
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalAppItemHolder
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalBannerItemHolder
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalPageItemHolder

/**
 * The callbacks come from the registering code and are only handed on: three go to the nested item
 * holders and onPercentageScrolled is called from bind.
 */
class FeedPageCompilationItemViewHolder(
    val binding: ComposeItemBinding,
    val onAppClick: (String, String) -> Unit,
    val onBannerClick: (String, String, String) -> Unit,
    val onPageClick: (FeedItem.PromoTopical) -> Unit,
    val onPercentageScrolled: (Int, String) -> Unit
) : DelegateViewHolder(binding.root) {

    companion object Default {

        /**
         * Extension on the factory builder, so callers register this row while building their
         * outer adapter; the callbacks are captured by the factory and given to every holder it
         * creates.
         */
        fun ViewHolderFactoryBuilder.registerFeedPageCompilationViewHolder(
            onAppClick: (String, String) -> Unit,
            onBannerClick: (String, String, String) -> Unit,
            onPageClick: (FeedItem.PromoTopical) -> Unit,
            onPercentageScrolled: (Int, String) -> Unit
        ) {
            // The factory runs once per created holder; each call inflates a fresh layout without
            // attaching it, because the outer list attaches it.
            register(R.id.adapter_id_feed_compilation) { group: ViewGroup, inflater: LayoutInflater ->
                val view = inflater.inflate(R.layout.adapter_item_feed_page_compilation, group, false)
                // Id of the child view that is looked up next, reported if it is missing
                var missingId = R.id.rvContent
                val composeView: ComposeView? = ViewBindings.findChildViewById(view, R.id.rvContent)
                if (composeView != null) {
                    missingId = R.id.tvTitle
                    val textView: TextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                    if (textView != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        val binding = ComposeItemBinding(view as ConstraintLayout, composeView, textView)
                        return@register FeedPageCompilationItemViewHolder(
                            binding,
                            onAppClick,
                            onBannerClick,
                            onPageClick,
                            onPercentageScrolled
                        )
                    }
                }
                // Reached only when a lookup failed; missingId names that view, so a layout with
                // rvContent but no tvTitle reports tvTitle.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Holds one nested adapter per holder, reused by every bind, so the holders it registers keep
     * the callbacks given at construction.
     */
    private val adapter: ComposeAdapterBinding

    init {
        val builder = AdapterBuilder()
        // Each item holder is registered under its own adapter id, and the nested adapter uses
        // these ids to pick which holder draws a page.
        builder.register(FeedTopicalAppItemHolder(onAppClick), R.id.adapter_id_feed_compilation_app)
        builder.register(FeedTopicalBannerItemHolder(onBannerClick), R.id.adapter_id_feed_compilation_topical)
        builder.register(FeedTopicalPageItemHolder(onPageClick), R.id.adapter_id_feed_compilation_page)
        adapter = ComposeAdapterBinding(builder.build())
    }

    /**
     * Items of any other type are ignored, so the views keep what the last bind put there. The
     * payload list is not used.
     */
    override fun bind(item: AdapterItem, list: List<Any>?) {
        val castedItem = item as? FeedPageCompilationItem
        castedItem?.let {
            binding.textView.text = castedItem.title
            // setContent replaces the whole composition on each bind, so the scroll state starts
            // again from the first page.
            binding.composeView.setContent {
                JalnoTroTheme {
                    val listState = rememberLazyListState()
                    // Wrapping the flag in derivedStateOf makes this scope read a value that
                    // changes only when scrolling starts or stops.
                    val isScrolling = remember {
                       derivedStateOf {
                           listState.isScrollInProgress
                       }
                    }
                    // Reports the scroll position while the row is being scrolled
                    if (isScrolling.value){
                        val progress = listState.calculateScrollPercent()
                        // The percent is reported with a fixed string tag, on each recomposition
                        // while scrolling is in progress.
                        onPercentageScrolled.invoke(progress, "actualnoe")
                    }
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                    ) {
                        // Here the inner it is one page and the outer it is the cast item; pages
                        // are added to the row in list order.
                        it.pages.forEach {
                            adapter.bind(it, this)
                        }
                    }
                }
            }
        }
    }
}
