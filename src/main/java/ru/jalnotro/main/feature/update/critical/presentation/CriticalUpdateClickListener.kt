/*
 * Forwards each click, whatever view it comes from, to the fragment's view model to start the
 * update download.
 */
package ru.jalnotro.main.feature.update.critical.presentation

import android.view.View

class CriticalUpdateClickListener(private val fragment: CriticalUpdateFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModelDelegate.value.onUpdateClick()
    }
}
