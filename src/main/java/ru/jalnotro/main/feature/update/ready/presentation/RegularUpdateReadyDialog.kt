/*
 * Shows the bottom sheet from ReadyUpdateBottomSheetBase with install and close actions.
 * onViewCreated checks every required view, builds the binding from the root and the two buttons,
 * and wires close to dismiss and the binding's button to handleInstallClick. It then expands the
 * sheet. The binding exists only between onViewCreated and onDestroyView.
 */
package ru.jalnotro.main.feature.update.ready.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import app.binding.ActionButtonBinding
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart

class RegularUpdateReadyDialog :
    ReadyUpdateBottomSheetBase(R.layout.dialog_regular_update_ready) {

    /**
     * Assigned only once every required view is found and cleared in onDestroyView, so it is null
     * whenever there is no view.
     */
    private var binding: ActionButtonBinding? = null

    private val viewModel: RegularUpdateReadyViewModel by viewModels()

    /**
     * Hands the install request to the view model, then closes the sheet; the close button only
     * dismisses.
     */
    private fun handleInstallClick() {
        viewModel.onInstallClick()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view of the layout is required; the id of the first missing one is reported.
        var missingId = R.id.bInstall
        // Each lookup runs only when the one before it succeeded, and missingId is moved forward
        // just before it. For example, with bInstall and btnClose present but dHandler absent,
        // missingId stays dHandler and the exception names it.
        val installButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bInstall)
        if (installButton != null) {
            missingId = R.id.btnClose
            val closeButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnClose)
            if (closeButton != null) {
                missingId = R.id.dHandler
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, R.id.dHandler) != null) {
                    missingId = R.id.guideBegin
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideBegin) != null) {
                        missingId = R.id.guideEnd
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideEnd) != null) {
                            missingId = R.id.icIcon
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icIcon) != null) {
                                missingId = R.id.tvSubtitle
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubtitle) != null) {
                                    missingId = R.id.tvTitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                        // The cast throws if the root is not a ConstraintLayout;
                                        // only the two buttons are kept, and the other views are
                                        // just checked.
                                        binding = ActionButtonBinding(view as ConstraintLayout, installButton, closeButton)
                                        closeButton.setOnClickListener { dismiss() }
                                        binding?.button?.setOnClickListener { handleInstallClick() }
                                        expandBottomSheetOnStart()
                                        // Returning here keeps a fully bound view away from the
                                        // throw below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so dropping the binding lets the destroyed views go.
        super.onDestroyView()
        binding = null
    }
}
