/*
 * Shows a fixed list of ErrorDetailItem as title and value rows, one row per item, all built from
 * a single layout.
 */
package ui.autopayment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.result.ErrorDetailItem
import ru.jalnotro.R

internal class AutoPaymentParamsAdapter(
    private val items: List<ErrorDetailItem>
) : RecyclerView.Adapter<AutoPaymentParamsViewHolder>() {

    override fun getItemCount() = items.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoPaymentParamsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.pay_sdk_mts_pay_recycler_auto_payment_params_item, parent, false)
        return AutoPaymentParamsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AutoPaymentParamsViewHolder, position: Int) {
        with(items[position]) {
            // titleRes is used as a string resource id, and value is used as ready text.
            holder.titleView.setText(titleRes)
            holder.valueView.text = value
        }
    }
}
