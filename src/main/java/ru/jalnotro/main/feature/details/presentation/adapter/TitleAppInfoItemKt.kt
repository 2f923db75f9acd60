package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.LayoutInflater
import databinding.AdapterTitleAppInfoBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

/**
 * This holder needs no saved state or callbacks, only the inflated binding.
 */
fun ViewHolderFactoryBuilder.registerTitleAppInfoViewHolder() {
    register(R.id.adapter_id_title_app_info) { parent ->
        TitleAppInfoViewHolder(
            AdapterTitleAppInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
