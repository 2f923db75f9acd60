/*
 * Paging version of the delegate list adapter: PagingDataAdapter supplies AdapterItem pages, and
 * holders are created, bound and notified on attach and detach as in the plain list adapter. When
 * placeholders are enabled, positions whose page is not loaded take an item from the items list.
 */
package app.callbacks3

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import ru.jalnotro.core.domain.entity.exception.ViewHolderFactoryNotFoundException

/**
 * Адаптер для списка контента с поддержкой пагинации.
 *
 * @param placeholdersEnabled флаг включения плейсхолдеров
 * @param factory фабрика создания DelegateViewHolder
 */
class PagedDelegateAdapter(
    private val factory: ViewHolderFactory,
    private val placeholdersEnabled: Boolean,
) : PagingDataAdapter<AdapterItem, DelegateViewHolder>(AdapterItem.DIFF_CALLBACK) {

    var items: List<AdapterItem> = emptyList()

    /**
     * An unresolved position reports view type 0, so creating its holder throws unless a factory
     * is registered for 0.
     */
    override fun getItemViewType(position: Int): Int = itemAt(position)?.viewType ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        return factory.createViewHolder(parent, viewType) ?: throw ViewHolderFactoryNotFoundException(viewType)
    }

    override fun onViewAttachedToWindow(holder: DelegateViewHolder) {
        (holder as? SyncCallbacks)?.onRetry()
    }

    override fun onViewDetachedFromWindow(holder: DelegateViewHolder) {
        (holder as? SyncCallbacks)?.onDismiss()
    }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
        // Nothing is bound when no item can be found, so the holder keeps whatever it showed
        // before.
        itemAt(position)?.let {
            holder.bind(it, null)
        }
    }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) return onBindViewHolder(holder, position)
        itemAt(position)?.let {
            holder.bind(it, payloads)
        }
    }

    /**
     * getItem gives null for an unloaded placeholder. If placeholders are enabled, the item at the
     * same index in items is used, or else the last one: position 5 with three items gives
     * items[2]. An empty items list, or disabled placeholders, gives null.
     */
    private fun itemAt(position: Int): AdapterItem? = getItem(position) ?: if (placeholdersEnabled) items
        .getOrNull(position) ?: items.lastOrNull() else null
}
