/*
 * Click handler for one account row that puts the cell into its loading state and then hands the
 * bound account to the callback.
 */
package galvador

import android.view.View
import app.account.AccountViewModel

class AccountClickListener(
    private val holder: AccountViewHolder,
    private val onItemClick: (AccountViewModel) -> Unit,
    private val account: AccountViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicks on a disabled row do nothing: no loading state and no callback.
        if (holder.itemView.isEnabled) {
            holder.cell.setLoading(true)
            onItemClick(account)
        }
    }
}
