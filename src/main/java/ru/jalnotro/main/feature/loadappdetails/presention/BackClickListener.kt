/*
 * Closes the dialog by popping its navigation back stack whenever the listened-to view is clicked.
 */
package ru.jalnotro.main.feature.loadappdetails.presention

import android.view.View

import androidx.navigation.fragment.findNavController

class BackClickListener(private val dialog: LoadAppDetailsDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.findNavController().popBackStack()
    }
}
