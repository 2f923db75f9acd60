/*
 * Shows a bottom-sheet dialog about an age rating. After the base class inflates the view, it
 * confirms that each required child view exists and builds the binding, or throws naming the first
 * missing view. While the fragment is started, it writes the view model's state into the two text
 * views. A click on the button pops the navigation back stack to close the dialog. The binding
 * exists only between onViewCreated and onDestroyView, and every use of it is null-safe.
 */
package ru.jalnotro.main.common.presentation.dialogs.age.info

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.DialogAgeInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import androidx.viewbinding.ViewBindings

class AgeInfoDialog : AgeInfoDialogBase(R.layout.dialog_age_info) {

    /**
     * Created lazily on first access, which happens inside the collector below.
     */
    private val viewModelDelegate: AgeInfoViewModel by viewModels()

    /**
     * Set once all lookups succeed and reset to null in onDestroyView.
     */
    internal var binding: DialogAgeInfoBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the first missing one is reported by its resource name
        var missingId = R.id.btnClose
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnClose)
        if (button != null) {
            // missingId is moved ahead before each lookup, so a failed lookup leaves it naming
            // that view; for example, with no dHandler it stays R.id.dHandler.
            missingId = R.id.dHandler
            // The drag handle and guidelines are only checked for presence, and their references
            // are not kept.
            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, R.id.dHandler) != null) {
                missingId = R.id.guideBegin
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideBegin) != null) {
                    missingId = R.id.guideEnd
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideEnd) != null) {
                        missingId = R.id.tvDesc
                        val descText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDesc)
                        if (descText != null) {
                            missingId = R.id.tvTitle
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                            if (titleText != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                binding = DialogAgeInfoBinding(view as ConstraintLayout, button, descText, titleText)

                                // launchWhenStarted suspends the collector whenever the fragment's
                                // lifecycle drops below STARTED.
                                lifecycleScope.launchWhenStarted {
                                    // A StateFlow emits its current value to a new collector, so
                                    // the texts are filled as soon as collection begins.
                                    viewModelDelegate.uiState.collect { currentState ->
                                        binding?.secondText?.setText(currentState.titleRes)
                                        binding?.firstText?.setText(currentState.descriptionRes)
                                    }
                                }

                                // 500L is passed as the interval to the debounce helper.
                                binding?.actionButton?.setDebounceClickListener(500L) {
                                    findNavController().popBackStack()
                                }

                                expandBottomSheetOnStart()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName returns the full package:type/entry
        // form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference stops it from holding
        // destroyed views.
        binding = null
    }
}
