package ru.telvolin.paysdk.presentation.result

import android.view.View
import ru.telvolin.paysdk.presentation.result.model.ButtonType

/**
 * Observer forwarding taps on [ButtonType]-tagged action buttons to the view model.
 *
 * @param fragment owning result Fragment.
 */
internal class ConfigButtonsClickListener(
    private val fragment: ResultPayFragment
) : (View) -> Unit {

    /**
     * Taps on views whose tag is not a ButtonType, including views with no tag, are ignored. The
     * view model only ever receives a real ButtonType.
     */
    override fun invoke(viewToBeObserved: View) {
        if (viewToBeObserved.tag is ButtonType) {
            fragment.viewModel.onButtonClick(viewToBeObserved.tag as ButtonType)
        }
    }
}
