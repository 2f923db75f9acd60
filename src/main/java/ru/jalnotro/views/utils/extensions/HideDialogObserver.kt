/*
 * Lifecycle observer that hides a dialog fragment's bottom sheet the first time the fragment
 * reaches onStart and then unregisters itself. Add it to the lifecycle of the fragment it was
 * built with, because removal goes through fragment.lifecycle. The other callbacks are empty.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.jalnotro.R

class HideDialogObserver(private val fragment: DialogFragment) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        (fragment.dialog as? BottomSheetDialog)?.let {

            val design = it.findViewById<View>(R.id.design_bottom_sheet)
            if (design != null) {
                val behave = BottomSheetBehavior.from(design)
                // The behavior ignores STATE_HIDDEN unless it is hideable, so hideable has to be
                // set before the state.
                behave.isHideable = true
                behave.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        // Runs whether or not a sheet was found, which makes the hide a one-time action.
        fragment.lifecycle.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}
}
