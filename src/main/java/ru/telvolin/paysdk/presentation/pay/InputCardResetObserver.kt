package ru.telvolin.paysdk.presentation.pay

/**
 * Вотчер, который сбрасывает поля ввода информации о добавляемой карте
 * */
internal class InputCardResetObserver(
    private val fragment: PayFragment
) : (Boolean) -> Unit {

    /**
     * scrollNeeded is not used. The fields are cleared first, so focus is chosen against empty
     * fields.
     */
    override fun invoke(scrollNeeded: Boolean) = with(fragment.inputCardView) {

        cardNumberEditText.text = null
        expireDateEditText.text = null
        cvcEditText.text = null
        focusFirstInvalidField()
    }
}
