/*
 * Factory that creates a new TopSmoothScroller from the fragment's Hilt context on every call.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import dagger.hilt.android.internal.managers.ViewComponentManager

class SmoothScrollerFactory(private val context: ViewComponentManager.FragmentContextWrapper) : () -> TopSmoothScroller {
    override fun invoke(): TopSmoothScroller {
        return TopSmoothScroller(context)
    }
}
