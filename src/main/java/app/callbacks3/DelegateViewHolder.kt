/*
 * Base holder for both adapters: it keeps the item view's Context, and bind does nothing unless
 * overridden.
 */
package app.callbacks3

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    open fun bind(item: AdapterItem, payloads: List<Any>?) {}

    companion object {
        const val NO_FLAGS = 0
    }
}
