package app.callbacks3

import androidx.recyclerview.widget.DiffUtil

/**
 * Элемент списка для [DelegateListAdapter] и [PagedDelegateAdapter].
 *
 * @param viewType id типа элемента, под которым в [ViewHolderFactoryBuilder] зарегистрирован его холдер
 */
abstract class AdapterItem(val viewType: Int) {

    open fun areItemsTheSame(newItem: AdapterItem): Boolean = viewType == newItem.viewType

    open fun areContentsTheSame(newItem: AdapterItem): Boolean = this == newItem

    /** Ключ состояния элемента (например, в сохранённом Bundle). */
    open fun getKey(): String = viewType.toString()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AdapterItem>() {
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem) =
                oldItem.viewType == newItem.viewType && oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem) =
                oldItem.areContentsTheSame(newItem)
        }
    }
}
