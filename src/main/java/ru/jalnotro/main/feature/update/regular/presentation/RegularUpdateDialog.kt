/*
 * A bottom-sheet dialog that offers an update. On view creation it checks that every required view
 * of its layout is present, wraps the two buttons in a binding, and wires them. The close button
 * only dismisses. The update button asks the view model to start the update, then dismisses. The
 * binding is held from onViewCreated until onDestroyView.
 */
package ru.jalnotro.main.feature.update.regular.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import app.binding.DialogButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart

class RegularUpdateDialog : RegularUpdateBottomSheetBase(R.layout.dialog_regular_update) {
    /**
     * Non-null only between onViewCreated and onDestroyView; it is cleared there so the fragment
     * keeps no reference to a destroyed view.
     */
    private var binding: DialogButtonsBinding? = null
    /**
     * Created lazily by viewModels and scoped to this fragment, so in this file it is first built
     * on the update click.
     */
    private val viewModel by viewModels<RegularUpdateViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val updateButton = ViewBindings.findChildViewById(view, R.id.bUpdate) as MaterialButton?
            ?: missingView(R.id.bUpdate)
        val closeButton = ViewBindings.findChildViewById(view, R.id.btnClose) as MaterialButton?
            ?: missingView(R.id.btnClose)
        // These results are discarded; the lookups only make the dialog fail fast when the layout
        // lacks one of these views.
        ViewBindings.findChildViewById(view, R.id.dHandler) as BottomSheetDragHandleView?
            ?: missingView(R.id.dHandler)
        ViewBindings.findChildViewById(view, R.id.guideBegin) as Guideline?
            ?: missingView(R.id.guideBegin)
        ViewBindings.findChildViewById(view, R.id.guideEnd) as Guideline?
            ?: missingView(R.id.guideEnd)
        ViewBindings.findChildViewById(view, R.id.icIcon) as AppCompatImageView?
            ?: missingView(R.id.icIcon)
        ViewBindings.findChildViewById(view, R.id.tvSubtitle) as AppCompatTextView?
            ?: missingView(R.id.tvSubtitle)
        ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
            ?: missingView(R.id.tvTitle)

        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = DialogButtonsBinding(view as ConstraintLayout, updateButton, closeButton)
        closeButton.setOnClickListener {
            dismiss()
        }
        // onUpdateClick runs before dismiss, so the request is issued while the fragment is still
        // attached.
        binding?.primaryButton?.setOnClickListener {
            viewModel.onUpdateClick()
            dismiss()
        }
        expandBottomSheetOnStart()
    }

    override fun onDestroyView() {
        // Cleared after super.onDestroyView, so the binding is released once the view is gone.
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
