/*
 * Base holder that keeps a view binding and forwards each bind to bindItem, casting the item to
 * TItem and ignoring payloads.
 */
package ru.jalnotro.views.adapters

import androidx.viewbinding.ViewBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

abstract class BindingViewHolder<TBinding : ViewBinding, TItem>(
    val binding: TBinding,
) : DelegateViewHolder(binding.root) {

    final override fun bind(item: AdapterItem, payloads: List<Any>?) {
        bindItem(item as TItem)
    }

    abstract fun bindItem(item: TItem)

}
