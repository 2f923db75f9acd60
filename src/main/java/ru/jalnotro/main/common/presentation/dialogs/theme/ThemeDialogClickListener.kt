package ru.jalnotro.main.common.presentation.dialogs.theme

import android.view.View
import androidx.navigation.fragment.findNavController
import ru.telvolin.paysdkuikit.PaySdkUIKitErrorView

class ThemeDialogClickListener(private val dialog: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // tag 0 closes the theme dialog, any other tag forwards the click of the error view
        when (tag) {
            // For tag 0 the dialog must be an AskThemeDialog, or the cast throws.
            0 -> (dialog as AskThemeDialog).findNavController().popBackStack()
            else -> (dialog as PaySdkUIKitErrorView).w?.invoke()
        }
    }
}
