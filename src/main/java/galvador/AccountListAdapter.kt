/*
 * RecyclerView adapter that shows account view models as PaySdkUiKitCell rows built from one
 * layout. Each bind resets the cell's loading flag, fills the cell according to the account type's
 * ordinal, and attaches a fresh click listener that forwards the account to onItemClick.
 */
package galvador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountViewModel
import ru.jalnotro.R

class AccountListAdapter(
    private val onItemClick: (AccountViewModel) -> Unit
) : RecyclerView.Adapter<AccountViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView, so the caller has to trigger the
     * refresh.
     */
    var items: List<AccountViewModel> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // Ordinals other than 0, 1 and 2 match no branch, so the cell keeps the text and images of
        // its previous bind.
        val account = items[position]
        val cell = holder.cell
        // Clears the loading state that a click on a recycled holder may have left set.
        cell.setLoading(false)
        // Ordinal 0 shows the account's own data, 1 the phone cell, 2 the bill cell
        when (account.type.ordinal) {
            0 -> {
                cell.title = account.title
                cell.subtitle = account.subtitle
                // Each branch sets title, subtitle, caption and the master-account mark, so a
                // recycled cell keeps no values from an earlier account.
                cell.caption = null
                cell.setMasterAccount(account.selected)
                cell.loadLeftImage(R.drawable.pay_sdk_mts_pay_avatar, account.image)
            }
            1 -> {
                cell.title = holder.itemView.context.getString(R.string.pay_sdk_mts_pay_recycler_phone_title)
                cell.subtitle = null
                cell.caption = null
                cell.setMasterAccount(false)
                cell.setLeftResourceImage(R.drawable.pay_sdk_mts_pay_service_account_phone)
            }
            2 -> {
                cell.title = holder.itemView.context.getString(R.string.pay_sdk_mts_pay_recycler_bill_title)
                cell.subtitle = holder.itemView.context.getString(R.string.pay_sdk_mts_pay_recycler_bill_subtitle)
                cell.caption = null
                cell.setMasterAccount(false)
                cell.setLeftResourceImage(R.drawable.pay_sdk_mts_pay_service_account_bill)
            }
        }
        // A new listener is attached on each bind, so a recycled row reports the account it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(AccountClickListener(holder, onItemClick, account))
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false because
     * the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.pay_sdk_refill_recycler_accounts_item, parent, false
        )
        return AccountViewHolder(view)
    }
}
