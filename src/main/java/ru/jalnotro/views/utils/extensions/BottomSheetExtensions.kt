/*
 * Registers a one-shot lifecycle observer on a DialogFragment that expands its bottom sheet at the
 * first onStart and then removes itself. Unlike BottomSheetExpandObserver, it leaves isHideable
 * unchanged.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.jalnotro.R

fun DialogFragment.expandBottomSheetOnStart() {

    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val bottomSheet = (dialog as? BottomSheetDialog)
                ?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Here this is the anonymous observer, so it removes itself, and lifecycle is the
            // fragment's.
            lifecycle.removeObserver(this)
        }
    })
}
