package ru.telvolin.paysdk.presentation.pay

/**
 * Вотчер, который устанавливает фокус на первое невалидное поле ввода данных карты
 * */
internal class InputCardFocusObserver(
    private val fragment: PayFragment
) : (Boolean) -> Unit {

    /**
     * needScroll is ignored. The entered card data is kept.
     */
    override fun invoke(needScroll: Boolean) {
        fragment.inputCardView.focusFirstInvalidField()
    }
}
