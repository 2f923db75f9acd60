/*
 * Holds one bank row and looks up its cell once at construction, so every later bind reuses that
 * reference.
 */
package sbp.banks.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.cell.PaySdkUiKitCell

class SbpBankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cell: PaySdkUiKitCell = view.findViewById(R.id.paySdkRecyclerSbpBanksItemCell)

    companion object {
        const val viewType = 0
    }
}
