package ru.telvolin.paysdk.presentation.confirm3ds

// Close -> clear and finish
internal class TitleCloseHandler(
    private val fragment: Confirm3DSFragment
) : () -> Unit {
    override fun invoke() {
        // onClose() runs before finish(); unlike CloseResultHandler, no activity result is set.
        fragment.viewModel.onClose()

        fragment.requireActivity().finish()
    }
}
