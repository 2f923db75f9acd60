/*
 * Shows the payment-complete bottom sheet. onViewCreated binds the layout, wires up the action
 * button and the cancel listener, and starts collecting the view model's state and post-action
 * flows with helper objects that are handed this dialog. Closing goes through setResultAndClose,
 * which first publishes the chosen action as a fragment result and then leaves through navigation
 * or dismissal. The binding is held only between onViewCreated and onDestroyView, so any code that
 * reaches it must handle null. newInstance supplies the dialog's arguments as a PayCompleteArgs
 * under "args".
 */
package ru.jalnotro.main.feature.pay.complete.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import app.binding.DialogPayCompleteBinding
import ru.jalnotro.R
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.presentation.entity.PayCompletePostAction
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteArgs
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class PayCompleteDialog : PayCompleteBaseDialog(R.layout.dialog_pay_complete) {

    internal val viewModel: PayCompleteViewModel by viewModels()

    @JvmField
    var binding: DialogPayCompleteBinding? = null

    // Publishes the result, then pops the back stack or dismisses the dialog when navigation can't close it
    fun setResultAndClose(action: PayCompletePostAction?) {
        // The result goes out before the dialog closes, under the request key "result_pay_close",
        // with the action stored in "args"; that action may be null.
        setFragmentResult("result_pay_close", bundleOf("args" to action))
        // findNavController throws when this fragment has no NavController. Both that case and a
        // popBackStack that pops nothing fall back to dismissAllowingStateLoss.
        runCatching { findNavController() }
            .onSuccess { if (!it.popBackStack()) dismissAllowingStateLoss() }
            .onFailure { dismissAllowingStateLoss() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = bind(view)
        setupView(binding)
        // The field is assigned before the flows start being collected below.
        this.binding = binding

        dialog?.setOnCancelListener(PayCompleteCancelListener(this))

        viewModel.uiState.repeatWhenResumed(PayCompleteStateCollector<Any>(this))
        viewModel.postActions.repeatWhenResumed(PayCompleteActionCollector<Any>(this))

        expandBottomSheetOnStart()
    }

    // Every view of the layout must be present, otherwise the missing one is reported by its resource name
    private fun bind(view: View): DialogPayCompleteBinding {
        // missingId is updated before each lookup, so when a lookup returns null and return@run
        // leaves the block, it names exactly the view that was not found. Only the button and the
        // two text views go into the binding; the other views are only checked for presence.
        var missingId = R.id.btnAction
        run {
            val btnAction = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = R.id.dHandler
            ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, missingId) ?: return@run
            missingId = R.id.guideBegin
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.guideEnd
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.ivIcon
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.lavSuccess
            ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run
            missingId = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            // The root view must be a ConstraintLayout, or this cast throws.
            return DialogPayCompleteBinding(view as ConstraintLayout, btnAction, tvDescription, tvTitle)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun setupView(binding: DialogPayCompleteBinding) {

        with(binding) {
            // The click listener is given this dialog and a 500 ms debounce interval.
            actionButton.setDebounceClickListener(500L, PayCompleteOpenPurchaseListener(this@PayCompleteDialog))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that no view references outlive the destroyed view.
        binding = null
    }

    companion object Factory {

        const val REQUEST_CODE: Int = 0

        fun newInstance(
            orderType: OrderType,
            purchaseId: String?
        ) = PayCompleteDialog().apply {
            isCancelable
            arguments = bundleOf("args" to PayCompleteArgs(orderType, purchaseId))
        }

    }

}
