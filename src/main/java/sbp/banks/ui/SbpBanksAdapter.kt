/*
 * Shows the bank list in a RecyclerView: ListAdapter diffs submitted lists with
 * SbpBankDiffCallback, rows are inflated from the bank item layout into SbpBankViewHolder, and
 * each bind fills the cell and attaches a BankClickListener that forwards taps.
 */
package sbp.banks.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jalnotro.R
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

class SbpBanksAdapter(
    private val onItemClick: (SBPBankInfo) -> Unit,
) : ListAdapter<SBPBankInfo, SbpBankViewHolder>(SbpBankDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SbpBankViewHolder =
        SbpBankViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.pay_sdk_refill_recycler_sbp_banks_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SbpBankViewHolder, position: Int) {
        getItem(position).let { item ->
            with(holder.cell) {
                setRightResourceImage(0)
                // A recycled holder keeps the loading state a previous tap set through
                // BankClickListener, so every bind clears it.
                setLoading(false)
                // Bank logo, with a placeholder drawable for unknown banks
                loadLeftImage(R.drawable.pay_sdk_mts_pay_ic_sbp_unknown_bank, item.imageUrl)
                title = item.name
                // A new listener on each bind captures the current item, so a recycled row never
                // reports the bank it showed before.
                holder.itemView.setOnClickListener(BankClickListener(holder, this, onItemClick, item))
            }
        }
    }
}
