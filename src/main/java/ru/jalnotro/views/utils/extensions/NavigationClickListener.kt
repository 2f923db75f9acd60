/*
 * Handles a navigation click. After the optional callback runs, it opens the configured drawer at
 * a top-level destination and otherwise navigates up. When there is nowhere to go up to, it hands
 * off to the configuration's fallback listener.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.ui.AppBarConfiguration

class NavigationClickListener constructor(
    private val callback: ((View) -> Unit)?,
    private val navController: NavController,
    private val configuration: AppBarConfiguration
) : View.OnClickListener {

    /**
     * The callback runs on every click. Then either openableLayout.open() runs, or navController.navigateUp()
     * runs with configuration.c as the fallback when it returns false.
     */
    override fun onClick(view: View) {
        callback?.let { it(view) }
        val openableLayout = configuration.openableLayout
        val currentDestination = navController.currentDestination
        // With no drawer, or no current destination, the click always goes up.
        if (openableLayout != null && currentDestination != null && isTopLevelDestination(currentDestination, configuration)) {
            openableLayout.open()
        } else {
            val handled = navController.navigateUp()

            if (!handled) {
                configuration.fallbackOnNavigateUpListener?.onNavigateUp()
            }
        }
    }

    /**
     * Walks from the destination outward through its parent graphs.
     */
    private fun isTopLevelDestination(
        destination: NavDestination,
        appBarConfiguration: AppBarConfiguration
    ): Boolean {
        for (currentDestination in destination.hierarchy) {
            // A listed plain destination counts at any depth, but a listed graph counts only when
            // the destination is that graph's start destination. For example, if graph 10 with
            // start 11 is top-level, destination 11 is top-level and its sibling 12 is not.
            if (appBarConfiguration.topLevelDestinations.contains(currentDestination.id) &&
                (currentDestination !is NavGraph || destination.id == currentDestination.findStartDestination().id)
            ) {
                return true
            }
        }
        return false
    }
}
