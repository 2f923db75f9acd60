/*
 * Builds a PermissionViewHolder by inflating adapter_item_permission and looking up its child
 * views by hand, as generated view binding would. The required views are checked in turn, btnGo,
 * then tvDesc, then tvTitle, and the first missing one aborts with a NullPointerException naming
 * its resource. Implementing Function2 lets an instance be passed wherever a (ViewGroup,
 * LayoutInflater) factory function is expected.
 */
package ru.jalnotro.main.feature.settings.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.AdapterItemPermissionBinding
import com.google.android.material.button.MaterialButton
import ru.jalnotro.R

private class PermissionViewHolderFactory(
    private val onButtonClick: () -> Unit,
) : Function2<ViewGroup, LayoutInflater, PermissionViewHolder> {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): PermissionViewHolder {
        // With attachToRoot false, inflate returns the layout's own root view, which the lookups
        // and the cast below rely on.
        val view =
            inflater.inflate((R.layout.adapter_item_permission), parent, false)
        val btnGo = ViewBindings.findChildViewById<MaterialButton>(view, (R.id.btnGo))
        return if (btnGo == null) {
            val missingId =
                view.resources.getResourceName((R.id.btnGo))
            throw NullPointerException((("Missing required view with ID: ") + missingId))
        } else {
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            val root = view as LinearLayout
            val tvDesc = ViewBindings.findChildViewById<TextView>(view, (R.id.tvDesc))
            return if (tvDesc == null) {
                val missingId =
                    view.resources.getResourceName((R.id.tvDesc))
                throw NullPointerException((("Missing required view with ID: ") + missingId))
            } else {
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, (R.id.tvTitle))
                return if (tvTitle == null) {
                    val missingId =
                        view.resources.getResourceName((R.id.tvTitle))
                    throw NullPointerException((("Missing required view with ID: ") + missingId))
                } else {
                    PermissionViewHolder(AdapterItemPermissionBinding(root, btnGo, tvTitle, tvDesc), onButtonClick)
                }
            }
        }
    }
}
