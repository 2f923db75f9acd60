/*
 * Adds a one-shot observer to a dialog fragment's lifecycle. On the first onStart, the observer
 * expands the bottom sheet of a BottomSheetDialog and then unregisters itself. Call this function
 * before the fragment starts, or the expansion is only applied at the next start.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.jalnotro.R

fun DialogFragment.expandBottomSheetWhenShown() {

    val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            (dialog as? BottomSheetDialog)?.let {

                // Looks up the Material bottom sheet container. If the dialog is not a
                // BottomSheetDialog or the view is missing, the sheet state is left unchanged.
                val design = it.findViewById<View>(R.id.design_bottom_sheet)
                if (design != null) {
                    BottomSheetBehavior.from(design).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Removal happens even when no sheet was found, so later starts never expand the sheet
            // again.
            this@expandBottomSheetWhenShown.lifecycle.removeObserver(this)
        }
    }

    lifecycle.addObserver(observer)
}
