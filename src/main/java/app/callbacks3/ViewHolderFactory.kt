package app.callbacks3

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Фабрика создания [DelegateViewHolder].
 */
class ViewHolderFactory(private val factories: Map<Int, (ViewGroup, LayoutInflater) -> DelegateViewHolder>) {

    /**
     * Метод для получения [DelegateViewHolder].
     *
     * @param parent ViewGroup
     * @param viewType значение AdapterItem.viewType
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder? {
        // Returns null for an unregistered viewType. Each call inflates with a LayoutInflater from
        // the parent's context.
        return factories[viewType]?.invoke(parent, LayoutInflater.from(parent.context))
    }
}
