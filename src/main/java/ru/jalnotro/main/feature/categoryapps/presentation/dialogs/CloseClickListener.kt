package ru.jalnotro.main.feature.categoryapps.presentation.dialogs

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Closes the dialog when the close button is clicked.
 */
internal class CloseClickListener(
    private val dialog: AskAppsOrderDialog
) : View.OnClickListener {

    /**
     * Closes without storing an order, so the screen below receives no result.
     */
    override fun onClick(v: View?) {
        dialog.run {
            findNavController().navigateUp()
        }
    }

}
