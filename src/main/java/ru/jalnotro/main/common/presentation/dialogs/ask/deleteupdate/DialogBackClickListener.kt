/*
 * Closes the delete/update dialog by navigating up from the dialog's controller; the clicked view
 * is ignored.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate

import android.view.View

import androidx.navigation.fragment.findNavController

class DialogBackClickListener(private val dialog: AskDeleteUpdateDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.findNavController().navigateUp()
    }
}
