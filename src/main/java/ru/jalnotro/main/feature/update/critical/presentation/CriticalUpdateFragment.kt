/*
 * Shows the critical-update screen. Once the view exists it binds the layout's child views,
 * collects the view model's UI state through a StateCollector while the view lives, and gives
 * three buttons debounced click listeners: two call the view model's install and cancel actions,
 * and the third goes to a CriticalUpdateClickListener. The binding sits in a nullable field that
 * StateCollector also reads. It is set in onViewCreated and cleared in onDestroyView, so every
 * view access goes through safe calls.
 */
package ru.jalnotro.main.feature.update.critical.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActionPanelBinding
import com.google.android.material.button.MaterialButton
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import androidx.viewbinding.ViewBindings as ChildViews
import kotlinx.coroutines.launch

class CriticalUpdateFragment: CriticalUpdateFragmentBase(R.layout.fragment_critical_update) {
    /**
     * Non-null only between onViewCreated and onDestroyView. StateCollector writes through it, so
     * any view update made outside that window does nothing.
     */
    var binding: ActionPanelBinding? = null
    /**
     * A lazy delegate: reading value creates or fetches the view model scoped to this fragment, so
     * the collector and both click helpers share one instance.
     */
    val viewModelDelegate = viewModels<CriticalUpdateViewModel>()

    companion object {
        // The fragment is passed in explicitly, so the click lambdas and any other caller reach
        // the view model through the same static entry point.
        @JvmStatic
        fun onInstallClick(fragment: CriticalUpdateFragment) {
            fragment.viewModelDelegate.value.onInstallClick()
        }

        @JvmStatic
        fun onCancelClick(fragment: CriticalUpdateFragment) {
            fragment.viewModelDelegate.value.onCancelClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before collection starts, because StateCollector writes through binding and a
        // null binding would drop the first state.
        binding = bindViews(view)
        // The view lifecycle scope cancels this collection when the view is destroyed, not when
        // the fragment is, so a recreated view starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelDelegate.value.uiState.collect(StateCollector(this@CriticalUpdateFragment))
        }
        // All three buttons get the same 500L interval.
        binding?.thirdButton?.setDebounceClickListener(500L, CriticalUpdateClickListener(this))
        binding?.secondButton?.setDebounceClickListener(500L) { onInstallClick(this) }
        binding?.firstButton?.setDebounceClickListener(500L) { onCancelClick(this) }
    }

    // Looks up every child view of the layout and fails with the name of the first missing one.
    private fun bindViews(view: View): ActionPanelBinding {
        // missingId is moved forward just before each lookup, so on a null result it names that
        // view. For example, if bCancel and bReady are found but bUpdate is not, the exception
        // reports bUpdate.
        var missingId = R.id.bCancel
        val bCancel = ChildViews.findChildViewById(view, R.id.bCancel) as MaterialButton?
        if (bCancel != null) {
            missingId = R.id.bReady
            val bReady = ChildViews.findChildViewById(view, R.id.bReady) as MaterialButton?
            if (bReady != null) {
                missingId = R.id.bUpdate
                val bUpdate = ChildViews.findChildViewById(view, R.id.bUpdate) as MaterialButton?
                if (bUpdate != null) {
                    missingId = R.id.icIcon
                    val icIcon = ChildViews.findChildViewById(view, R.id.icIcon) as AppCompatImageView?
                    if (icIcon != null) {
                        missingId = R.id.tvDownloadProgress
                        val tvDownloadProgress =
                            ChildViews.findChildViewById(view, R.id.tvDownloadProgress) as AppCompatTextView?
                        if (tvDownloadProgress != null) {
                            missingId = R.id.tvDownloadSubtitle
                            val tvDownloadSubtitle =
                                ChildViews.findChildViewById(view, R.id.tvDownloadSubtitle) as AppCompatTextView?
                            if (tvDownloadSubtitle != null) {
                                missingId = R.id.tvSubtitle
                                val tvSubtitle =
                                    ChildViews.findChildViewById(view, R.id.tvSubtitle) as AppCompatTextView?
                                if (tvSubtitle != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle =
                                        ChildViews.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        // The root must be a ConstraintLayout, or the cast throws.
                                        return ActionPanelBinding(
                                            view as ConstraintLayout,
                                            bCancel,
                                            bReady,
                                            bUpdate,
                                            icIcon,
                                            tvDownloadProgress,
                                            tvDownloadSubtitle,
                                            tvSubtitle,
                                            tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is no longer held; later emissions
        // become no-ops.
        binding = null
    }
}
