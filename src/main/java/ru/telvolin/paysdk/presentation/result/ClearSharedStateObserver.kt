package ru.telvolin.paysdk.presentation.result

/**
 * Observer propagating a clear of the shared state to the shared view model.
 *
 * @param fragment owning result Fragment.
 */
internal class ClearSharedStateObserver(
    private val fragment: ResultPayFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The emitted value is ignored. Any emission clears the shared state.
        fragment.sharedViewModel.clearSharedState()
    }
}
