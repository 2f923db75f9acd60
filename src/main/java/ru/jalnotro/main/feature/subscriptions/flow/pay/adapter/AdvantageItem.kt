/*
 * Registers a factory under the advantage adapter ID that inflates the advantage row layout, finds
 * its text view and wraps both in a binding for an AdvantageViewHolder.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.LabelBinding as AdapterItemAdvantageBinding
import ru.jalnotro.R
import app.advantage.AdvantageViewHolder

fun ViewHolderFactoryBuilder.registerAdvantageItemViewHolder() {
    register(R.id.adapter_id_advantage) { parent: ViewGroup, inflater: LayoutInflater ->
        val view = inflater.inflate(R.layout.adapter_item_advantage, parent, false)
        // If the layout has no tvText, the holder cannot be built, and the error names the missing
        // resource.
        val tvText = ViewBindings.findChildViewById<TextView>(view, R.id.tvText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvText))
        // This cast requires the root of the layout to be a LinearLayout.
        AdvantageViewHolder(AdapterItemAdvantageBinding(view as LinearLayout, tvText))
    }
}
