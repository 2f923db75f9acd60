/*
 * Keeps a toolbar's navigation icon in step with navigation. On each destination change it clears
 * the icon for top-level destinations when there is no drawer, and otherwise shows a back arrow
 * that is loaded once and cached. The toolbar is held weakly here and the drawer through the
 * inherited drawerLayoutRef; once either is collected, the listener unregisters itself from the
 * controller. updateNavigationIcon sets the icon and animates its removal.
 */
package ru.jalnotro.views.utils.extensions

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.customview.widget.Openable
import androidx.navigation.FloatingWindow
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration
import androidx.transition.TransitionManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.appbar.MaterialToolbar
import java.lang.ref.WeakReference
import ru.jalnotro.R

class MaterialToolbarNavigationListener(
    toolbar: MaterialToolbar,
    configuration: AppBarConfiguration
) : ToolbarNavigationListener(toolbar.context, configuration) {

    /**
     * Held weakly so the listener does not keep the toolbar alive. Once it is collected, the
     * listener removes itself from the controller and returns.
     */
    @JvmField
    val toolbarRef: WeakReference<Toolbar> = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }

        // Floating destinations, such as dialogs, leave the toolbar as it is.
        if (destination is FloatingWindow) {
            return
        }

        // A null reference means no drawer was configured, which is allowed. A non-null reference
        // whose layout has been collected ends the listener.
        val openableLayoutWeakReference = drawerLayoutRef
        val openableLayout = openableLayoutWeakReference?.get() as Openable?
        if (openableLayoutWeakReference != null && openableLayout == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }

        // True when the destination or any graph that contains it is listed as top-level, so a
        // child of a top-level nested graph also counts.
        val isTopLevel: Boolean = destination.hierarchy.any { topLevelDestinations.contains(it.id) }

        // A destination below top level, or any destination when a drawer exists, gets the arrow.
        if (openableLayout == null && isTopLevel) {
            updateNavigationIcon(null)
        } else {
            // The arrow drawable is loaded once and reused
            val arrow = navigationIcon ?: AppCompatResources.getDrawable(context, R.drawable.ic_arrow_left).also { navigationIcon = it }
            updateNavigationIcon(arrow)
        }
    }

    fun updateNavigationIcon(drawable: Drawable?) {
        toolbarRef.get()?.also { toolbar ->
            val useTransition = drawable == null && toolbar.getNavigationIcon() != null
            toolbar.setNavigationIcon(drawable)
            if (useTransition) {
                TransitionManager.beginDelayedTransition(toolbar, null)
            }
        }
    }
}
