package ru.jalnotro.main.feature.catalog.presentation.adapter

import ih.h_2

/**
 * Each invocation returns a new scroller; none is shared or reused.
 */
class SmoothScrollerFactory(private val context: h_2.a_2) : () -> TopSmoothScroller2 {
    override fun invoke(): TopSmoothScroller2 {
        return TopSmoothScroller2(context)
    }
}
