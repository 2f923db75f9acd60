/*
 * Binds a SettingsBooleanItem to its row: name, optional description, switch state and a loading
 * shimmer. Switch changes are routed to onValueChangedListener together with the row's systemName.
 */
package ru.jalnotro.main.feature.settings.presentation.adapter

import android.content.res.Resources
import android.view.View
import databinding.AdapterItemSettingsBooleanBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.views.utils.extensions.setCheckedSilently
import app.ui.ShimmerFactory

class SettingsBooleanItemViewHolder(
    val binding: AdapterItemSettingsBooleanBinding,
    val onValueChangedListener: (SettingSystemName, Boolean) -> Unit,
) : DelegateViewHolder(binding.root) {
    override fun bind(
        item: AdapterItem,
        payloads: List<Any>?,
    ) {
        // Items of another type leave the row as previously bound; payloads are not used.
        val payload = item as? SettingsBooleanItem ?: return

        binding.tvName.setText(payload.uiNameResId)

        with(payload.descriptionResId) {
            // ID_NULL (0) means no description, so the text view is hidden rather than left empty.
            if (this == Resources.ID_NULL) {
                binding.tvDescription.visibility = View.GONE
            } else {
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvDescription.setText(this)
            }
        }

        // A new callback carrying this item's systemName is passed on each bind.
        binding.sValue.setCheckedSilently(
            payload.value,
            {
                onValueChangedListener(
                    payload.systemName,
                    it,
                )
            },
        )

        // Example: enabled true with isLoading true leaves the switch disabled and the shimmer
        // shown.
        binding.sValue.isEnabled = payload.enabled && !payload.isLoading
        binding.vShimmer.visibility = if (payload.isLoading) View.VISIBLE else View.GONE

        if (payload.isLoading) {
            binding.vShimmer.background = ShimmerFactory.createShimmer(
                R.dimen.radius_switch,
                binding.root.context,
            )
        }
    }
}
