package ru.telvolin.paysdk.presentation.result

/**
 * Observer propagating the result-screen submit event to the shared view model.
 *
 * @param fragment owning result Fragment.
 */
internal class OnSubmitClickedObserver(
    private val fragment: ResultPayFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The emitted value is ignored. Each emission is forwarded as one submit.
        fragment.sharedViewModel.onSubmitClicked()
    }
}
