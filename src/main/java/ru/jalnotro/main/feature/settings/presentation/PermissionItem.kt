/*
 * Defines a permission banner row for the delegate list adapter and registers the holder that
 * draws it. The item passes R.id.adapter_id_permission to AdapterItem, and the factory is
 * registered under the same id.
 */
package ru.jalnotro.main.feature.settings.presentation

import android.view.LayoutInflater
import app.binding.AdapterItemPermissionBinding
import app.callbacks3.AdapterItem
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

data class PermissionItem(
    val title: StringValue,
    val desc: StringValue,
    val btnText: StringValue,
) : AdapterItem(R.id.adapter_id_permission) {

    /**
     * Data-class equality compares title, desc and btnText, so a change to any one of them counts
     * as changed content.
     */
    override fun areContentsTheSame(newItem: AdapterItem): Boolean = this == newItem
}

/**
 * Every created holder receives the same onButtonClick. Inflation passes attachToRoot false, so
 * the parent attaches the view itself.
 */
fun ViewHolderFactoryBuilder.registerPermissionItemViewHolder(onButtonClick: () -> Unit) {
    register(R.id.adapter_id_permission) { parent ->
        PermissionViewHolder(
            AdapterItemPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onButtonClick,
        )
    }
}
