package ru.telvolin.sso.view.bottomdialog

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The SDK's bottom sheet: the theme given in the "arg_theme" argument (the library's when absent),
 * [createView] once the view exists.
 */
abstract class BaseBottomDialog : BottomSheetDialogFragment() {

    private var expandOnStart = false

    abstract fun createView(view: View, savedInstanceState: Bundle?)

    override fun getTheme(): Int =
        arguments?.takeIf { it.containsKey("arg_theme") }?.getInt("arg_theme") ?: super.getTheme()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createView(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (expandOnStart) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Opens the sheet fully, not half way, each time it starts. */
    fun expandBottomSheetOnStart() {
        expandOnStart = true
    }

    /** Closes the sheet when it is shown; does nothing otherwise. */
    fun hide() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
