/*
 * RecyclerView adapter that shows SimpleServiceParams as cell rows built from one layout. Each
 * bind sets the title from the service name, looks up the left icon by that same name, and
 * attaches a click listener that forwards the service to onItemClick.
 */
package galvador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.R
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkuikit.ext.getServiceIcon

class ServiceListAdapter(
    private val onItemClick: (SimpleServiceParams) -> Unit
) : RecyclerView.Adapter<ServiceViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView; the caller must trigger the refresh.
     */
    var items: List<SimpleServiceParams> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = items[position]
        holder.cell.title = service.name
        holder.cell.setLeftResourceImage(getServiceIcon(service.name))
        // A new listener on each bind captures the current holder and service, so a recycled row
        // reports the item it shows now.
        holder.itemView.setOnClickListener(ServiceClickListener(holder, onItemClick, service))
    }

    /**
     * viewType is ignored because every row uses the same simple-item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.pay_sdk_refill_recycler_simple_item, parent, false
        )
        return ServiceViewHolder(view)
    }
}
