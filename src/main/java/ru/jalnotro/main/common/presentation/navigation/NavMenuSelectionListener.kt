/*
 * Keeps a navigation bar's checked item in step with the current destination. Registered as a
 * destination listener, it checks each menu item whose id matches the new destination or one of
 * its parent graphs. It holds the bar only through a weak reference.
 */
package ru.jalnotro.main.common.presentation.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

internal class NavMenuSelectionListener(
    private val menuView: WeakReference<NavigationBarView>,
    navController: NavHostController,
) : NavController.OnDestinationChangedListener {
    private val navController: NavController = navController

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: android.os.Bundle?,
    ) {
        val menuView = menuView.get()
        if (menuView == null) {
            // Once the bar has been garbage collected, the listener unregisters itself from the
            // controller so it stops firing.
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = menuView.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // A destination nested inside a menu item's graph still checks that item.
            if (destination.hasDestinationWithId(item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
