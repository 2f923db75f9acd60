/*
 * Registers how rows with the integer remote config id are built. The lambda inflates the row
 * layout and looks up the end guideline, the name text, the shimmer view and the value input in
 * that order. Only the name text and the input go into the binding; the guideline and the shimmer
 * view just have to exist. The holder gets the listener that receives a row's name and its new
 * integer.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.EditFieldBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerRemoteConfigIntItemViewHolder(
    onValueChangedListener: (name: String, newValue: Int) -> Unit
) {
    register(R.id.adapter_id_remote_config_int) { parent, layoutInflater ->
        val view = layoutInflater.inflate(R.layout.adapter_item_remote_config_int, parent, false)
        // Binds the layout's views, failing on the first one that is missing
        var missingId = R.id.glEnd
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.glEnd) != null) {
            missingId = R.id.tvName
            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            if (nameText != null) {
                missingId = R.id.vShimmer
                if (ViewBindings.findChildViewById<View>(view, R.id.vShimmer) != null) {
                    missingId = R.id.valueInput
                    val valueInput = ViewBindings.findChildViewById<EditText>(view, R.id.valueInput)
                    if (valueInput != null) {
                        // The root is cast to ConstraintLayout, which the layout's top view has to
                        // be.
                        val binding = EditFieldBinding(view as ConstraintLayout, nameText, valueInput)
                        return@register RemoteConfigIntItemViewHolder(
                            binding = binding,
                            onValueChangedListener = onValueChangedListener
                        )
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if everything up to vShimmer is
        // found but valueInput is absent, missingId holds valueInput's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
