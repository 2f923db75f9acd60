package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem

/**
 * Uses view type 0.
 */
class PlaceholderItem protected constructor() : AdapterItem(0) {

    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        // Two placeholders are treated as the same item.
        if (newItem is PlaceholderItem) {
            // Any placeholder passed in matches here, so a list may diff two placeholders
            // against each other.
            return true
        }
        // A placeholder never matches an item of another class.
        return false
    }
}
