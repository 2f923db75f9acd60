package ru.jalnotro.main.feature.feed.presentation

import app.feed.content.FeedContentInner

/**
 * Упорядочивает элементы так, что незакреплённые элементы, чей contentId содержится в [ids],
 * идут после остальных.
 */
class ListMembershipComparator(
    private val ids: List<String>
) : Comparator<FeedContentInner> {
    override fun compare(item1: FeedContentInner, item2: FeedContentInner): Int {
        val item1InList = !item1.pinned && ids.contains(item1.contentId)
        val item2InList = !item2.pinned && ids.contains(item2.contentId)

        // compareValues puts false before true, so listed unpinned items sort last; pinned items
        // never count as listed.
        return compareValues(item1InList, item2InList)
    }
}
