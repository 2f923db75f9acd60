package ru.telvolin.paysdk.presentation.pay

/**
 * Вотчер, который включает или отключает кнопку "Оплатить" в зависимости от доступности
 * способа оплаты
 * */
internal class PayAvailableObserver(
    private val fragment: PayFragment
) : Function1<Boolean, Unit> {

    override fun invoke(useAvailable: Boolean) {
        with(fragment) {
            isPendingRefill = useAvailable
            // Enabled only while the method is available and isInputFormValid is false;
            // ProgressStateObserver applies the same rule.
            buttonPay.isEnabled = isPendingRefill && !isInputFormValid
        }
    }
}
