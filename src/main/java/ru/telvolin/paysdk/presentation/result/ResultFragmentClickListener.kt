/*
 * Sends any click on the attached view to the fragment's view model as a retry request.
 */
package ru.telvolin.paysdk.presentation.result

import android.view.View

internal class ResultFragmentClickListener(
    private val fragment: ResultPayFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.onRetryClick()
    }
}
