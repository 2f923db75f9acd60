package ru.telvolin.paysdk.presentation.paymenttools

import android.view.View

internal class BackButtonListener(
    private val fragment: PaymentToolsFragment,
) : View.OnClickListener {

    /**
     * The back button runs the back path: analytics first, then the same continuation as system
     * back.
     */
    override fun onClick(v: View?) {
        fragment.viewModel.onBack()
    }
}
