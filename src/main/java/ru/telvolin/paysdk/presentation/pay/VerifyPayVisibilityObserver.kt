package ru.telvolin.paysdk.presentation.pay

import android.view.View

/**
 * Вотчер, который отображает или убирает надпись о подтверждении оплаты
 * */
internal class VerifyPayVisibilityObserver(
    private val fragment: PayFragment
) : Function1<Boolean, Unit> {

    override fun invoke(shown: Boolean) {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        fragment.textViewVerifyPay.visibility = if(shown) View.VISIBLE else View.GONE
    }
}
