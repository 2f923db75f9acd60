/*
 * Gives auto-payment list rows equal side margins and vertical spacing that depends on the row's
 * adapter position.
 */
package ui.autopayment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.R

class AutoPaymentItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * getDimension gives pixels as a float, and toInt truncates it, so 12.7px becomes 12.
         */
        fun View.dimenToPixels(dimensRes: Int): Int = context.resources.getDimension(dimensRes).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter, the offsets are left untouched.
        val itemCount = parent.adapter?.itemCount ?: return
        val position = parent.getChildAdapterPosition(view)

        with(outRect) {
            left = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_left)
            right = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_right)
            // Adjacent rows each add one separation, so the gap between them is twice that value,
            // for example 16px for an 8px dimension. A one-row list takes the first branch and
            // never gets the bottom margin.
            when {
                position == 0 -> {
                    top = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_top)
                    bottom = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_separation)
                }
                position == itemCount - 1 -> {
                    top = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_separation)
                    bottom = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_bottom)
                }
                else -> {
                    top = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_separation)
                    bottom = view.dimenToPixels(R.dimen.pay_sdk_auto_payment_margin_separation)
                }
            }
        }
    }
}
