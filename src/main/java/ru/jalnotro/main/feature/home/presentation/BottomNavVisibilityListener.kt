/*
 * Shows or hides the home fragment's bottom navigation on each destination change. It is hidden
 * only for ids in nonNavDestinationIds, and a null binding leaves nothing to change.
 */
package ru.jalnotro.main.feature.home.presentation

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class BottomNavVisibilityListener(val fragment: HomeFragment) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        with(fragment) {
            binding?.bottomNavigation?.isVisible = destination.id !in nonNavDestinationIds
        }
    }
}
