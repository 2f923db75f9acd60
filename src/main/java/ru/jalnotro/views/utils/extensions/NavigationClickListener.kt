package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

class NavigationClickListener constructor(
    private val callback: ((View) -> Unit)?,
    private val navController: NavController,
    private val configuration: x4.a_2
) : View.OnClickListener {

    /**
     * The callback runs on every click. Then either openableLayout.a() runs, or navController.p()
     * runs with configuration.c as the fallback when it returns false.
     */
    override fun onClick(view: View) {
        callback?.let { it(view) }
        val openableLayout = configuration.b
        val currentDestination = navController.h()
        if (openableLayout != null && currentDestination != null && isTopLevelDestination(currentDestination, configuration)) {
            openableLayout.a()
        } else {
            val handled = navController.p()

            if (!handled) {
                configuration.c?.a()
            }
        }
    }

    /**
     * True when any destination from NavDestination.Companion.c has an h in configuration.a. A
     * NavGraph matches only if destination's h equals that of NavGraph.Companion.a for it.
     */
    private fun isTopLevelDestination(
        destination: NavDestination,
        appBarConfiguration: x4.a_2
    ): Boolean {
        for (currentDestination in NavDestination.Companion.c(destination)) {
            if (appBarConfiguration.a.contains(currentDestination.h) &&
                (currentDestination !is NavGraph || destination.h == NavGraph.Companion.a(currentDestination).h)
            ) {
                return true
            }
        }
        return false
    }
}
