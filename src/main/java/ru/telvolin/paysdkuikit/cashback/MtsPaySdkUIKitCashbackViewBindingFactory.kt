/*
 * Implements a function from ViewGroup to CashbackViewBinding that inflates the binding with the
 * context's LayoutInflater, with the cashback view given at construction as parent.
 */
package ru.telvolin.paysdkuikit.cashback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CashbackViewBinding

class MtsPaySdkUIKitCashbackViewBindingFactory(
    private val context: Context,
    private val view: MtsPaySdkUIKitCashbackView
) : (ViewGroup) -> CashbackViewBinding {
    override fun invoke(viewGroup: ViewGroup): CashbackViewBinding {
        return CashbackViewBinding.inflate(LayoutInflater.from(context), view)
    }
}
