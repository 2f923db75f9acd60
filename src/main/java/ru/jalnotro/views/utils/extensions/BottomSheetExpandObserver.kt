/*
 * Lifecycle observer that, at the given DialogFragment's onStart, finds the Material bottom sheet
 * view inside its BottomSheetDialog and expands it. It then unregisters itself, so the expansion
 * happens once per registration. It must be added to the fragment's lifecycle to run.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.jalnotro.R

class BottomSheetExpandObserver(private val fragment: DialogFragment) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The safe cast skips fragments whose dialog is missing or is not a BottomSheetDialog, and
        // then nothing is expanded.
        val bottomSheet = (fragment.dialog as? BottomSheetDialog)
            ?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            BottomSheetBehavior.from(it).apply {
                // The sheet stays hideable so it can still be swiped away once it is
                // expanded.
                isHideable = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Removal runs even when no sheet was found, so later restarts never re-expand a sheet the
        // user has collapsed.
        fragment.lifecycle.removeObserver(this@BottomSheetExpandObserver)
    }
}
