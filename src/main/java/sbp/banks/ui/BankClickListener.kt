/*
 * Click handler for one bank row that, while the row is enabled, puts the cell into its loading
 * state and hands the bound bank to the adapter's callback.
 */
package sbp.banks.ui

import android.view.View
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo
import ru.telvolin.paysdkuikit.cell.PaySdkUiKitCell

class BankClickListener(
    private val holder: SbpBankViewHolder,
    private val cell: PaySdkUiKitCell,
    private val onItemClick: (SBPBankInfo) -> Unit,
    private val bankInfo: SBPBankInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps on a disabled row are ignored, so neither the loading state nor the callback fires.
        if (holder.itemView.isEnabled) {
            cell.setLoading(true)
            onItemClick.invoke(bankInfo)
        }
    }
}
