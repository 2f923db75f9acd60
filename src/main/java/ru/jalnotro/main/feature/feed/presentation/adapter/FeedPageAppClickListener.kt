/*
 * On a click, calls the holder's onFeedPageClick with the app page captured when the listener was
 * built. The clicked view is ignored.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View
import app.catalog.order.FeedItem

class FeedPageAppClickListener(val viewHolder: FeedPageAppViewHolder, val page: FeedItem.App) :
    View.OnClickListener {

    override fun onClick(view: View) {
        viewHolder.onFeedPageClick(page)
    }
}
