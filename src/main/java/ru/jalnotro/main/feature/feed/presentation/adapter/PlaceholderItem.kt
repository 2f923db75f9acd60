package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem

/**
 * Uses view type 0.
 */
class PlaceholderItem protected constructor() : AdapterItem(0) {

    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        // Comparing two placeholders is not supported.
        if (newItem is PlaceholderItem) {
            // Any placeholder passed in throws here, so a list must never diff two placeholders
            // against each other.
            throw NullPointerException()
        }
        // A placeholder never matches an item of another class.
        return false
    }
}
