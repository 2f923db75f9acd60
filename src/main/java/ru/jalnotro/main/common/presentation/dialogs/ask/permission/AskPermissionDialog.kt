/*
 * Shows the permission prompt as a dialog and wires its buttons once the view exists.
 * onViewCreated checks six views in a fixed order, throws on the first one missing, and keeps the
 * two buttons in a ButtonPairBinding. The agree button acts on the view model's first selected
 * provider and dismisses, while decline or a tap on the root only dismisses. onCreate sets the
 * dialog style before the view is built.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.permission

import android.os.Bundle
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.binding.ButtonPairBinding
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class AskPermissionDialog : BasePermissionDialog(
) {

    companion object {
        const val EMPTY_ID = 0
    }

    /**
     * Stays null until onViewCreated has found every required view; the decline listener reads it
     * through a safe call.
     */
    var binding: ButtonPairBinding? = null
    val viewModel: AskPermissionDialogViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Every view of the layout must be present; the first missing one is reported by its id
        var id = R.id.bAgree
        // Each lookup runs only after the previous one succeeded, and id is advanced before it.
        // Example: if both buttons exist but iPermissions does not, id stays R.id.iPermissions and
        // the exception below carries that resource name.
        val bAgree = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bAgree)
        if (bAgree != null) {
            id = R.id.bNotAgree
            val bNotAgree = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bNotAgree)
            if (bNotAgree != null) {
                id = R.id.iPermissions
                // The image, both spaces and the title are only checked for presence and are not
                // kept.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iPermissions) != null) {
                    id = R.id.sBottom
                    if (ViewBindings.findChildViewById<Space>(view, R.id.sBottom) != null) {
                        id = R.id.sTop
                        if (ViewBindings.findChildViewById<Space>(view, R.id.sTop) != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                binding = ButtonPairBinding(bAgree, bNotAgree)
                                // If no provider returns true from isSelected(), firstOrNull gives
                                // null, the safe call skips isExpanded(), and the tap still
                                // dismisses the dialog.
                                bAgree.setDebounceClickListener(500L) {
                                    // Only the first permission that still needs a request is asked for, then the dialog goes.
                                    viewModel.requestSystemPermissionsUseCase.systemPermissionsManager.providers
                                        .firstOrNull { it.isSelected() }?.isExpanded()
                                    dismiss()
                                }
                                // Declining, or tapping the root layout, only dismisses without
                                // any request. The root must be a ConstraintLayout, or the cast
                                // throws ClassCastException.
                                binding?.secondButton?.setOnClickListener { dismiss() }
                                (view as ConstraintLayout).setOnClickListener { dismiss() }
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // A missing view aborts onViewCreated, so no click listeners are set.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, after the base call, so it is in place before the dialog
        // is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_Dialog)
    }
}
