package ru.jalnotro.views.utils.extensions

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.appbar.MaterialToolbar
import java.lang.ref.WeakReference
import ru.jalnotro.R

class ToolbarNavigationListener2(
    toolbar: MaterialToolbar,
    configuration: x4.a_2
) : ToolbarNavigationListener(toolbar.context, configuration) {

    /**
     * Held weakly so the listener does not keep the toolbar alive. Once it is collected, the
     * listener passes itself to controller.x and returns.
     */
    @JvmField
    val toolbarRef: WeakReference<Toolbar> = WeakReference(toolbar)

    override fun a(
        controller: NavController,
        destination: NavDestination
    ) {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            controller.x(this)
            return
        }

        // Destinations of this type leave the toolbar untouched.
        if (destination is androidx.navigation.d_2) {
            return
        }

        val openableLayoutWeakReference = openableLayoutRef
        val openableLayout = openableLayoutWeakReference?.get() as f2.c_2?
        if (openableLayoutWeakReference != null && openableLayout == null) {
            controller.x(this)
            return
        }

        val isTopLevel: Boolean = NavDestination.Companion.c(destination).any { topLevelDestinations.contains(it.h) }

        // The icon is cleared only with no openable layout on a top-level destination. Otherwise
        // the arrow is shown.
        if (openableLayout == null && isTopLevel) {
            updateNavigationIcon(null)
        } else {
            // The arrow drawable is loaded once and reused
            val navigationIcon = arrowDrawable ?: h.a_2.a(context, R.drawable.ic_arrow_left).also { arrowDrawable = it }
            updateNavigationIcon(navigationIcon)
        }
    }

    fun updateNavigationIcon(drawable: Drawable?) {
        toolbarRef.get()?.also { toolbar ->
            val useTransition = drawable == null && toolbar.getNavigationIcon() != null
            toolbar.setNavigationIcon(drawable)
            if (useTransition) {
                j5.p_2.a(toolbar, null)
            }
        }
    }
}
