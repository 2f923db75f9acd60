/*
 * A bottom-sheet dialog that asks the user to confirm deleting an app or an update. onCreateView
 * inflates the layout and builds ThreeButtonBinding by hand from looked-up child views, throwing
 * if any required one is absent. onDestroyView clears that binding. onViewCreated, which runs
 * after onCreateView, wires the buttons: the third asks the view model to delete, and the other
 * two dismiss. Two coroutines collect view model flows. state drives navigation and messages shown
 * on the parent fragment's view, while uiState chooses the title and description strings.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import app.binding.ThreeButtonBinding
import deletedialog.DeleteUpdateState
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class AskDeleteUpdateDialog: AskDeleteUpdateDialogBase() {

    private var binding: ThreeButtonBinding? = null

    val viewModel: AskDeleteUpdateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_ask_delete_update, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported below
        var id = R.id.btnCancel
        val firstButton = ViewBindings.findChildViewById(view, R.id.btnCancel) as MaterialButton?
        if (firstButton != null) {
            id = R.id.btnClose
            val secondButton = ViewBindings.findChildViewById(view, R.id.btnClose) as MaterialButton?
            if (secondButton != null) {
                id = R.id.btnDelete
                val thirdButton = ViewBindings.findChildViewById(view, R.id.btnDelete) as MaterialButton?
                if (thirdButton != null) {
                    id = R.id.dHandler
                    // The drag handle and both guidelines are only checked for presence. They are
                    // not kept in the binding.
                    if ((ViewBindings.findChildViewById(view, R.id.dHandler) as BottomSheetDragHandleView?) != null) {
                        id = R.id.guideBegin
                        if ((ViewBindings.findChildViewById(view, R.id.guideBegin) as Guideline?) != null) {
                            id = R.id.guideEnd
                            if ((ViewBindings.findChildViewById(view, R.id.guideEnd) as Guideline?) != null) {
                                id = R.id.tvDesc
                                val firstText = ViewBindings.findChildViewById(view, R.id.tvDesc) as AppCompatTextView?
                                if (firstText != null) {
                                    id = R.id.tvTitle
                                    val secondText = ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                                    if (secondText != null) {
                                        // The cast assumes the layout's root is a
                                        // ConstraintLayout. Any other root throws
                                        // ClassCastException here.
                                        val root = view as ConstraintLayout
                                        // The mapping is btnCancel to firstButton, btnClose to
                                        // secondButton, btnDelete to thirdButton, tvDesc to
                                        // firstText and tvTitle to secondText. onViewCreated
                                        // depends on this order.
                                        this.binding = ThreeButtonBinding(
                                            root,
                                            firstButton,
                                            secondButton,
                                            thirdButton,
                                            firstText,
                                            secondText
                                        )

                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried. For example, if btnClose is absent, id was set to
        // R.id.btnClose just before its lookup, so that resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it from holding views after they are destroyed. Later uses
        // through ?. then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pressing delete only asks the view model. The dialog stays open until state reports
        // Completed.
        binding?.thirdButton?.setDebounceClickListener(1000L) {
            viewModel.onDeleteClick()
        }

        binding?.secondButton?.setDebounceClickListener(1000L) {
            dismiss()
        }

        binding?.firstButton?.setDebounceClickListener(1000L) {
            dismiss()
        }

        // This collection runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed rather than when its view is.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state == DeleteUpdateState.Completed) {
                    // Completed closes the dialog by navigating up the back stack.
                    findNavController().navigateUp()
                } else if (state == DeleteUpdateState.Deleted) {
                    // Messages are attached to the parent fragment's view so they can outlive the
                    // dialog. If there is no parent view, or createOrNull returns null, no message
                    // is shown. States other than the four checked here are ignored.
                    this@AskDeleteUpdateDialog.parentFragment?.view?.let { parentView ->
                        MsgBar.Factory.createOrNull(parentView)?.apply {
                            msgBarView.setText(R.string.common_update_removed)

                            show()
                        }
                    }
                } else if (state == DeleteUpdateState.Failed) {
                    this@AskDeleteUpdateDialog.parentFragment?.view?.let { parentView ->
                        MsgBar.Factory.createOrNull(parentView)?.apply {
                            msgBarView.setText(R.string.common_failed_delete_download)

                            show()
                        }
                    }
                } else if (state == DeleteUpdateState.NotEnoughSpace) {
                    this@AskDeleteUpdateDialog.parentFragment?.view?.let { parentView ->
                        MsgBar.Factory.createOrNull(parentView)?.apply {
                            msgBarView.setText(R.string.common_title_not_enough_space)

                            // Only the not-enough-space message adds a description under its text.
                            setDescription(R.string.common_desc_not_enough_space_stopped)

                            show()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                val isUpdate = state.isUpdate

                binding?.secondText?.setText(
                        if (isUpdate) R.string.dialog_ask_delete_update else R.string.dialog_ask_delete_app
                )

                binding?.firstText?.setText(
                        if (isUpdate) R.string.dialog_ask_delete_update_desc else R.string.dialog_ask_delete_app_desc
                )
            }
        }

        expandBottomSheetOnStart()
    }
}
