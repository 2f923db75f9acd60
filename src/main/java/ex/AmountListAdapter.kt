package ex

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import ru.telvolin.paysdkuikit.ext.formatBalance

/**
 * The prepared amounts, one text each in roubles; a tap hands the amount and its position to
 * [onClick].
 */
class AmountListAdapter(
    private val onClick: (Int, Int) -> Unit,
) : RecyclerView.Adapter<AmountListAdapter.AmountHolder>() {

    private var amounts: List<Int> = emptyList()

    fun setAmounts(amounts: List<Int>) {
        this.amounts = amounts.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = amounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountHolder =
        AmountHolder(TextView(parent.context).apply { gravity = Gravity.CENTER })

    override fun onBindViewHolder(holder: AmountHolder, position: Int) {
        val amount = amounts[position]
        holder.text.text = BigDecimal(amount).formatBalance()
        holder.text.setOnClickListener { onClick(amount, holder.bindingAdapterPosition) }
    }

    class AmountHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
