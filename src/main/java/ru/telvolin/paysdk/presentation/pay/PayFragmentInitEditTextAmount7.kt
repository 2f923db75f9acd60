/*
 * Shows the prepared-amounts list for true, and for false hides it with GONE so it takes no layout
 * space.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View

internal class PayFragmentInitEditTextAmount7(
    private val fragment: PayFragment,
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) = with(fragment) {
        recyclerViewPreparedAmounts.visibility = if (show) View.VISIBLE else View.GONE
    }
}
