package ru.telvolin.paysdk.presentation.result

/**
 * Listener delegating the title bar action to the view model.
 *
 * @param fragment the host Fragment whose view model is notified.
 */
internal class OnRetryClickListener(
    private val fragment: ResultPayFragment,
) : () -> Unit {

    override fun invoke() {
        // Every call is forwarded. No debounce or state check happens here.
        fragment.viewModel.onRetryClick()
    }
}
