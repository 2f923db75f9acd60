/*
 * Registers a factory under the apps-filter adapter id, so rows with that id are inflated from the
 * filter layout and bound with the given click callback.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import databinding.AdapterItemAppsFilterBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerAppsFilterItemViewHolder(
    onFilterClick: (filterItem: AppsFilterItem) -> Unit
) {
    register(R.id.adapter_id_apps_filter_item) { parent: ViewGroup, inflater: LayoutInflater ->
        // The layout's root is the filter TextView itself
        val root = inflater.inflate(R.layout.adapter_item_apps_filter, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout root is not a TextView, and the same
        // view then serves as both the binding root and its text child.
        val textView = root as TextView
        AppsFilterItemViewHolder(
            binding = AdapterItemAppsFilterBinding(textView, textView),
            onFilterClick = onFilterClick
        )
    }
}
