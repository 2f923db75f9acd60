/*
 * Builds and binds the row view for CheckSelectionItem. The registration extension maps the
 * check-selection view type to a factory that inflates the layout, finds the check mark and name
 * children, and wraps them in a binding. Bind then shows the title, shows or hides the check mark,
 * and routes clicks through ItemClickListener with type 0 to the callback given at registration.
 */
package ru.jalnotro.main.common.presentation.dialogs.theme.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.binding.IconLabelBinding
import ru.jalnotro.R
import app.collection.ThemeItemBase
import androidx.viewbinding.ViewBindings

internal class CheckSelectionViewHolder(
    val binding: IconLabelBinding,
    val onCheckSelectionClick: (ThemeItemBase) -> Unit
) : DelegateViewHolder(binding.root) {

    companion object {
        fun ViewHolderFactoryBuilder.registerCheckSelectionViewHolder(onCheckSelectionClick: (ThemeItemBase) -> Unit) {
            // Keyed by the same id that CheckSelectionItem passes as its viewType.
            register(R.id.adapter_id_check_selection) { parent: ViewGroup, inflater: LayoutInflater ->
                val view = inflater.inflate(R.layout.adapter_item_selection, parent, false)
                // Id of the child currently looked up, reported if it is missing
                var id = R.id.ivCheckMark
                val ivCheckMark = ViewBindings.findChildViewById(view, R.id.ivCheckMark) as AppCompatImageView?
                if (ivCheckMark != null) {
                    // id is moved forward before each lookup, so the exception names the first
                    // child that was not found.
                    id = R.id.tvName
                    val tvName = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView?
                    if (tvName != null) {
                        val binding = IconLabelBinding(view as LinearLayout, ivCheckMark, tvName)
                        return@register CheckSelectionViewHolder(
                            binding = binding,
                            onCheckSelectionClick = onCheckSelectionClick
                        )
                    }
                }
                // Reached only when a child lookup returns null, and id then holds that child's
                // id.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            }
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type are ignored, and the row stays as it was last bound.
        val item = item as? CheckSelectionItem ?: return

        with(binding) {
            // The listener is rebuilt on every bind, so a click reports this item's selection
            // rather than one from an earlier use of a recycled row.
            root.setOnClickListener(
                ItemClickListener(
                    holder = this@CheckSelectionViewHolder,
                    item = item,
                    type = 0
                )
            )
            label.setText(item.selection.getTitleRes())
            // INVISIBLE keeps the mark's space, so labels stay aligned whether or not the row is
            // checked.
            icon.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
        }
    }
}
