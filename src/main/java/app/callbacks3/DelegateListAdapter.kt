/*
 * Shows AdapterItem lists in a RecyclerView, with the list differ comparing each new list with
 * AdapterItem.DIFF_CALLBACK. View creation goes to a ViewHolderFactory keyed by each item's
 * viewType, and each holder draws itself through bind. Holders that implement SyncCallbacks get
 * onRetry when attached to the window and onDismiss when detached.
 */
package app.callbacks3

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import ru.jalnotro.core.domain.entity.exception.ViewHolderFactoryNotFoundException

class DelegateListAdapter(private val factory: ViewHolderFactory) :
    ListAdapter<AdapterItem, DelegateViewHolder>(AsyncDifferConfig.Builder(AdapterItem.DIFF_CALLBACK).build()) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /** Shows these items (none for null), the list differ working out the changes. */
    fun setItems(items: List<AdapterItem>?) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        // A viewType with no registered factory throws here, so every viewType in the list needs a
        // registration.
        return factory.createViewHolder(parent, viewType) ?: throw ViewHolderFactoryNotFoundException(viewType)
    }

    override fun onViewAttachedToWindow(holder: DelegateViewHolder) {
        (holder as? SyncCallbacks)?.onRetry()
    }

    override fun onViewDetachedFromWindow(holder: DelegateViewHolder) {
        (holder as? SyncCallbacks)?.onDismiss()
    }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
        holder.bind(getItem(position), null)
    }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int, payloads: List<Any>) {
        // Empty payloads mean a full rebind with null payloads; otherwise the payloads are passed
        // on for a partial update.
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else holder.bind(getItem(position), payloads)
    }

}
