/*
 * Forwards every click on the attached view to the view model's onCancel, whichever view was
 * clicked.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View

class PayClickListener(
    val fragment: PayFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.onCancel()
    }

}
