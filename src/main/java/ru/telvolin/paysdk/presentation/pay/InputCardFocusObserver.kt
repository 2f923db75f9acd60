package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkuikit.ext.clearCardInput

/**
 * Вотчер, который устанавливает фокус на первое невалидное поле ввода данных карты
 * */
internal class InputCardFocusObserver(
    private val fragment: PayFragment
) : (Boolean) -> Unit {

    /**
     * needScroll is ignored. The input is cleared first, so focus is chosen against the cleared
     * fields.
     */
    override fun invoke(needScroll: Boolean) {
        clearCardInput(fragment.inputCardView)
        fragment.inputCardView.focusFirstInvalidField()
    }
}
