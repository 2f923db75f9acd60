/*
 * Shows a bottom sheet with a close button and an open button, and reports the user's choice as a
 * fragment result. onCreateView inflates the layout, checks that each expected view exists and
 * keeps only the two buttons in a binding; onViewCreated then uses that binding to wire the
 * clicks, so onCreateView must run first. Either click dismisses the sheet and posts, under
 * KEY_REQUEST, a bundle holding the caller's KEY_DATA bundle and the Action ordinal under
 * KEY_RESULT. The binding is cleared in onDestroyView.
 */
package ru.jalnotro.main.common.presentation.dialogs.permissionsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.setFragmentResult
import app.ui.listeners.BaseBottomSheetDialog
import app.binding.TwoButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setClickListener

class PermissionSettingsDialog : BaseBottomSheetDialog() {

    /**
     * Set only by a successful onCreateView and reset in onDestroyView, so it is null whenever no
     * view exists.
     */
    private var binding: TwoButtonsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_permission_settings, container, false)
        // Every view of the layout must be present; the first missing one is reported
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as MaterialButton?
        if (btnClose != null) {
            missingId = R.id.btnOpen
            val btnOpen = ViewBindings.findChildViewById<View>(view, R.id.btnOpen) as MaterialButton?
            if (btnOpen != null) {
                missingId = R.id.dHandler
                if ((ViewBindings.findChildViewById<View>(view, R.id.dHandler) as BottomSheetDragHandleView?) != null) {
                    missingId = R.id.guideBegin
                    if ((ViewBindings.findChildViewById<View>(view, R.id.guideBegin) as Guideline?) != null) {
                        missingId = R.id.guideEnd
                        if ((ViewBindings.findChildViewById<View>(view, R.id.guideEnd) as Guideline?) != null) {
                            missingId = R.id.icIcon
                            if ((ViewBindings.findChildViewById<View>(view, R.id.icIcon) as ImageView?) != null) {
                                missingId = R.id.tvDesc
                                if ((ViewBindings.findChildViewById<View>(view, R.id.tvDesc) as TextView?) != null) {
                                    missingId = R.id.tvTitle
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?) != null) {
                                        // The layout root is cast to ConstraintLayout, so any
                                        // other root type throws ClassCastException here.
                                        val layout = view as ConstraintLayout
                                        // Close becomes firstButton and open becomes secondButton,
                                        // which is the pairing that onViewCreated relies on.
                                        binding = TwoButtonsBinding(layout, btnClose, btnOpen)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that failed: if btnClose and btnOpen exist but dHandler
        // does not, it still holds R.id.dHandler and the exception reports that resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            it.secondButton.setClickListener { onOpenClick() }
            it.firstButton.setClickListener { onCloseClick() }
        }

        expandBottomSheetOnStart()
    }

    private fun onOpenClick() {
        requestPermissionResult(action = Action.OPEN)
    }

    private fun onCloseClick() {
        requestPermissionResult(action = Action.CLOSE)
    }

    private fun requestPermissionResult(action: Action) {
        dismiss()
        val result = Bundle().apply {
            // The KEY_DATA bundle given in the arguments is copied back unchanged; if there are no
            // arguments or no such entry, null is stored under KEY_DATA.
            val data = arguments?.getBundle(KEY_DATA)
            putBundle(KEY_DATA, data)
            // Receivers read the ordinal, so OPEN is 0 and CLOSE is 1, and reordering the enum
            // changes what they see.
            putInt(KEY_RESULT, action.ordinal)
        }
        setFragmentResult(KEY_REQUEST, result)
    }

    /** The user's choice, sent under [KEY_RESULT] by its ordinal. */
    enum class Action { OPEN, CLOSE }

    companion object {
        const val KEY_REQUEST = "ru.jalnotro.main.common.presentation.dialogs.permissionsettings.KEY_REQUEST"
        const val KEY_DATA = "ru.jalnotro.main.common.presentation.dialogs.permissionsettings.KEY_DATA"
        const val KEY_RESULT = "ru.jalnotro.main.common.presentation.dialogs.permissionsettings.KEY_RESULT"
    }
}
