package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem

// This item can never be built: construction always throws.
class FeedEmptyItem : AdapterItem(if (true) throw NullPointerException() else 0) {
    /**
     * Throws only when compared with another FeedEmptyItem; otherwise returns false.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        if (newItem is FeedEmptyItem) {
            throw NullPointerException()
        }
        return false
    }
}
