/*
 * Holder for one service row that looks up its cell view once, when it is constructed, so that
 * each bind reuses it; its viewType constant is 0.
 */
package galvador

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.cell.PaySdkUiKitCell

class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val cell: PaySdkUiKitCell = view.findViewById(R.id.paySdkRefillUiSimpleItemCell)

    companion object {
        const val viewType = 0
    }
}
