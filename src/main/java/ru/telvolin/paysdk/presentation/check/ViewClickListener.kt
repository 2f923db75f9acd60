package ru.telvolin.paysdk.presentation.check

import android.view.View
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.cashback.MtsPaySdkUIKitCashbackView
import toast.SuccessToastBuilder

/**
 * Kind 0: the target is a [CheckFragment] whose save button was clicked.
 * Any other kind: the target is a [MtsPaySdkUIKitCashbackView] being switched off.
 */
internal class ViewClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind and target do not match.
                val fragment = target as CheckFragment
                SuccessToastBuilder(fragment.requireContext())
                    .apply {
                        setMessage(fragment.getString(R.string.pay_sdk_mts_pay_fiscal_delivery_save))
                    }
                    .createToast()
                    .show()
                // The view model is reset only after the confirmation toast is shown.
                fragment.viewModel.reset()
            }

            else -> {
                val element = target as MtsPaySdkUIKitCashbackView
                element.setCashbackEnabled(false)
                // Listeners are told the new state explicitly; if none is set, only the view
                // changes.
                element.onCashbackEnabledChanged?.invoke(false)
            }
        }
    }
}
