/*
 * Holds the title and value text views of one auto-payment parameter row, looked up once when the
 * holder is created so binding needs no view searches.
 */
package ui.autopayment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.R

internal class AutoPaymentParamsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }

    val titleView: TextView = view.findViewById(R.id.paySdkMtsPayAutoPayParamsItemLeft)
    val valueView: TextView = view.findViewById(R.id.paySdkMtsPayAutoPayParamsItemRight)
}
