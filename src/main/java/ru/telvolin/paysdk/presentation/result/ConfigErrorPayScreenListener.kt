package ru.telvolin.paysdk.presentation.result

/** No-op button listener for the error parameters view on the error screen. */
internal object ConfigErrorPayScreenListener: (Boolean) -> Unit{
    /**
     * The button state is ignored. Tapping the error parameters button does nothing on this
     * screen.
     */
    override fun invoke(toBeObserved: Boolean) {}
}
