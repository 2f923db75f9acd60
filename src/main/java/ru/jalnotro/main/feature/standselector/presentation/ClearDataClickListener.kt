/*
 * Any click asks the fragment's view model to reset stored initial data and restart.
 */
package ru.jalnotro.main.feature.standselector.presentation

import android.view.View

internal class ClearDataClickListener(
    private val fragment: StandSelectorFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.clearInitialDataClicked()
    }
}
