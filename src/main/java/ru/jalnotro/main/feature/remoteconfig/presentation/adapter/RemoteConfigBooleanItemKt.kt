/*
 * Registers how rows with the boolean remote config id are built. The lambda inflates the row
 * layout and looks up the switch, the name text and the shimmer view in that order. It wraps the
 * switch and name text in a binding and passes the holder the listener, which receives a row's
 * name and its new state.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.SwitchItemBinding
import app.callbacks3.ViewHolderFactoryBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerRemoteConfigBooleanItemViewHolder(
    onValueChangedListener: (name: String, newValue: Boolean) -> Unit
) {
    register(R.id.adapter_id_remote_config_boolean) { parent, layoutInflater ->
        val view = layoutInflater.inflate(R.layout.adapter_item_remote_config_boolean, parent, false)
        // Binds the layout's views, failing on the first one that is missing
        var missingId = R.id.sValue
        val valueSwitch = ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.sValue)
        if (valueSwitch != null) {
            missingId = R.id.tvName
            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            if (nameText != null) {
                missingId = R.id.vShimmer
                // The shimmer view only has to be present; it is not kept in the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.vShimmer) != null) {
                    val binding = SwitchItemBinding(view as ConstraintLayout, valueSwitch, nameText)
                    return@register RemoteConfigBooleanItemViewHolder(
                        binding = binding,
                        onValueChangedListener = onValueChangedListener
                    )
                }
            }
        }
        // Reached only when a lookup returned null. For example, if sValue is found and tvName is
        // absent, missingId holds tvName's id and the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
