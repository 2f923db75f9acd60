package ru.jalnotro.views.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.navigation.NavController
import java.lang.ref.WeakReference

abstract class ToolbarNavigationListener(
    val context: Context,
    configuration: x4.a_2,
) : NavController.a_2 {

    val topLevelDestinations: Set<Int> = configuration.a
    /**
     * Held through a WeakReference so this listener does not keep it reachable. It is null when
     * configuration.b is null.
     */
    val drawerLayoutRef = configuration.b?.let { WeakReference(it) }

    var navigationIcon: Drawable? = null

}
