package contactlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.picker.ContactInfo
import galvador.ServiceViewHolder
import ru.jalnotro.R

/**
 * The phone book's contacts as simple cells: the name over the number. A tap hands the contact on.
 */
class ContactsAdapter(
    private val onItemClick: (ContactInfo) -> Unit
) : RecyclerView.Adapter<ServiceViewHolder>() {

    /**
     * Assigning items does not notify the adapter; callers must trigger a refresh afterwards.
     */
    var items: List<ContactInfo> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val contact = items[position]
        holder.cell.title = contact.name
        holder.cell.subtitle = contact.phone
        holder.itemView.setOnClickListener { onItemClick(contact) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.pay_sdk_refill_recycler_simple_item, parent, false
        )
        return ServiceViewHolder(view)
    }
}
