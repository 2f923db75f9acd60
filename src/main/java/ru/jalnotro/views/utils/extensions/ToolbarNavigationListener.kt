package ru.jalnotro.views.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import java.lang.ref.WeakReference

abstract class ToolbarNavigationListener(
    val context: Context,
    configuration: AppBarConfiguration,
) : NavController.OnDestinationChangedListener {

    val topLevelDestinations: Set<Int> = configuration.topLevelDestinations
    /**
     * Held through a WeakReference so this listener does not keep it reachable. It is null when
     * configuration.openableLayout is null.
     */
    val drawerLayoutRef = configuration.openableLayout?.let { WeakReference(it) }

    var navigationIcon: Drawable? = null

}
