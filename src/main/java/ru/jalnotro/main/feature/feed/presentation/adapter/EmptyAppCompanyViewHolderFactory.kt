/*
 * Builds the holder for an empty app-company row: it inflates the placeholder layout without
 * attaching it to the parent, wraps the view in a binding, and returns the holder.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PlaceholderBinding
import ru.jalnotro.R

object EmptyAppCompanyViewHolderFactory {
    operator fun invoke(parent: ViewGroup, inflater: LayoutInflater): EmptyAppCompanyViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_app_company_empty, parent, false)
            ?: throw NullPointerException("rootView")
        val viewBinding = PlaceholderBinding(view)
        return EmptyAppCompanyViewHolder(viewBinding)
    }
}
