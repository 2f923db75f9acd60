package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import binding.PrimaryButtonBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerPrimaryButtonItem(
        onItemClick: () -> Unit
) {
    // The view id must equal PrimaryButtonItem's itemId for the button to get this holder.
    register(
            viewId = R.id.adapter_id_primary_button,
            factory = { parent ->
                PrimaryButtonViewHolder(
                        PrimaryButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onItemClick
                )
            }
    )
}
