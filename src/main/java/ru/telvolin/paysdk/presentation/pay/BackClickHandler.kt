package ru.telvolin.paysdk.presentation.pay

/**
 * @param fragment [PayFragment], в котором произведен клик.
 *
 * Передает событие клика во viewModel.
 */
internal class BackClickHandler(
    private val fragment: PayFragment,
) : Function0<Unit> {

    /**
     * Back handling is left entirely to the viewModel's onBack.
     */
    override fun invoke() {
        fragment.viewModel.onBack()
    }
}
