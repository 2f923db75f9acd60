package ru.telvolin.paysdk.presentation.result

/**
 * Observer forwarding the back-press event to the shared view model.
 *
 * @param fragment owning result Fragment.
 */
internal class OnBackPressedObserver(
    private val fragment: ResultPayFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The Boolean value is ignored. Every emission counts as one back press.
        fragment.sharedViewModel.onBackPressed()
    }
}
