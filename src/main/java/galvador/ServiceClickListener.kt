/*
 * Click handler for one service row that puts the cell into its loading state and passes the bound
 * service params to the callback, with no enabled check.
 */
package galvador

import android.view.View
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams

class ServiceClickListener(
    private val holder: ServiceViewHolder,
    private val onItemClick: (SimpleServiceParams) -> Unit,
    private val params: SimpleServiceParams
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.cell.setLoading(true)
        onItemClick(params)
    }
}
