package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.PlaceholderBinding
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

/**
 * The empty card shown in a collection for an app that is not there (a null entry); it binds
 * nothing.
 */
class EmptyAppCompanyViewHolder(binding: PlaceholderBinding) : DelegateViewHolder(binding.rootView) {

    companion object {
        /** Registers under adapter_id_app_company_empty, the id EmptyAppCompanyItem carries. */
        fun ViewHolderFactoryBuilder.registerEmptyAppCompanyViewHolder() {
            register(R.id.adapter_id_app_company_empty) { parent, inflater -> EmptyAppCompanyViewHolderFactory(parent, inflater) }
        }
    }
}
