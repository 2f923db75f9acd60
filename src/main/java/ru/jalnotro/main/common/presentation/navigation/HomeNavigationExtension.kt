/*
 * Listens for home-item action results from a fragment and passes each decoded
 * HomeItemAction.Action to a callback. It also checks whether a navigation destination, or any
 * graph that contains it, has a given id.
 */
package ru.jalnotro.main.common.presentation.navigation

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import ru.jalnotro.main.common.presentation.entity.HomeItemAction

internal fun Fragment.handleHomeAction(onAction: (action: HomeItemAction.Action) -> Unit) {
    setFragmentResultListener("ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ITEM_ACTION") { _, bundle ->
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ACTION",
                HomeItemAction.Action::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(
                "ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ACTION",
            ) as? HomeItemAction.Action
        }
        // A missing or mistyped action is dropped silently and never reaches onAction.
        if (action != null) onAction(action)
    }
}

// True when the destination or one of its parents has the given id.
public fun NavDestination.hasDestinationWithId(destinationId: Int): Boolean {
    return this.hierarchy.any { it.id == destinationId }
}
