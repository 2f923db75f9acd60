/*
 * Shows a bottom-sheet dialog for paying for or cancelling a subscription, drawn from the state of
 * SubscriptionPayViewModel and driven by its one-off events. onViewCreated binds the views, wires
 * click listeners and hands each state to showData and each event to processEvent through
 * repeatWhenResumed. showData redraws every view from one full state. processEvent shows error
 * bars, launches the payment intent, returns results or navigates. The binding exists only between
 * onViewCreated and onDestroyView, so each view access goes through a null-safe call.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.SubscriptionPayDialogBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteArgs
import ru.jalnotro.main.feature.subscriptions.flow.pay.adapter.registerAdvantageItemViewHolder
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import app.ui.subscription.SubscriptionPayAction as SubscriptionPayUiEvent
import app.ui.subscription.SubscriptionPayUiState
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import ru.jalnotro.views.utils.extensions.toIntervalText

internal class SubscriptionPayDialog : SubscriptionPayDialogBase(R.layout.dialog_subscription_flow_pay) {
    /**
     * Set at the end of onViewCreated and cleared in onDestroyView. A state that arrives while it
     * is null changes no views.
     */
    private var binding: SubscriptionPayDialogBinding? = null

    val viewModel by viewModels<SubscriptionPayViewModel>()

    /**
     * Lazy, so one adapter is built per fragment instance and is reused when the view is
     * recreated. This is why onDestroyView detaches it.
     */
    private val advantagesAdapter by lazy {
        val builder = ViewHolderFactoryBuilder()
        builder.registerAdvantageItemViewHolder()
        DelegateListAdapter(builder.build())
    }

    /**
     * Payment activity results go to PayResultListener. Registration sits in a property
     * initializer because AndroidX requires registerForActivityResult to be called before the
     * fragment is started.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PayResultListener(this)
    )

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing the sheet logs one of two tap events, chosen by whether the dialog was opened
        // with the CANCEL action.
        viewModel.trackButtonTap(if (viewModel.arguments.action == PayActionArgument.CANCEL) "skip_otmena_podpiski" else "skip_oplatit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SubscriptionPayDialogBinding.bind(view)
        with(binding) {
            rvAdvantages.adapter = advantagesAdapter
            // The 500 ms debounce drops repeated taps on close, pay and cancel. The expand icon
            // uses a plain listener.
            btnClose.setDebounceClickListener(
                500L,
                onClick = SubscriptionPayCloseClickListener(this@SubscriptionPayDialog)
            )
            ivExpand.setOnClickListener(SubscriptionPayExpandClickListener(this@SubscriptionPayDialog))
            btPay.setDebounceClickListener(
                500L,
                onClick = SubscriptionPayMainClickListener(this@SubscriptionPayDialog)
            )
            btCancel.setDebounceClickListener(
                500L,
                onClick = PayCancelClickListener(this@SubscriptionPayDialog)
            )
        }
        // Stored only after every listener is wired, so the first state delivered to showData
        // finds a ready binding.
        this.binding = binding
        repeatWhenResumed(viewModel.state, ::showData)
        repeatWhenResumed(viewModel.events, ::processEvent)
        expandBottomSheetOnStart()
    }

    private fun showData(state: SubscriptionPayUiState) {
        this.binding?.apply {
            tvTitle.setText(state.title.labelRes)
            tvUser.text = getString(R.string.common_jalnotro_profile, state.userName.orEmpty())
            // The list shows when advantages are available and are either expanded or not
            // expandable. Example: available, expandable and collapsed means the list is hidden
            // and a down chevron is shown.
            rvAdvantages.isVisible = state.isAdvantagesAvailable && (state.isAdvantagesExpanded || !state.isAdvantagesExpandable)
            ivExpand.isVisible = state.isAdvantagesAvailable && state.isAdvantagesExpandable
            ivExpand.setImageResource(
                if (state.isAdvantagesExpanded) R.drawable.ic_chevron_up_16
                else R.drawable.ic_chevron_down_16
            )
        }
        // Runs outside the binding check, so the adapter gets the list even when no view exists.
        advantagesAdapter.submitList(state.advantages)
        val application = state.application
        this.binding?.apply {
            // When application is null, the icon and both names are hidden but keep their previous
            // contents.
            application?.iconUrl?.loadInto(ivIcon)
            application?.let { tvSubscriptionName.text = it.subscriptionName }
            application?.let { tvAppName.text = it.appName?.resolve(context) }
            ivIcon.isVisible = application != null
            tvSubscriptionName.isVisible = application != null
            tvAppName.isVisible = application != null
        }
        val description = state.description
        this.binding?.apply {
            tvDescription.isVisible = description != null
            description?.let { tvDescription.setText(it.text) }
            // The cast yields null when the context is not a FragmentContextWrapper, and
            // formatLabel then receives null.
            tvDate.text = state.date.formatLabel(context as? FragmentContextWrapper)
            // isInvisible keeps the price's layout space, while most other views here are removed
            // with isVisible.
            tvPrice.isInvisible = state.price == null
        }
        // Text is set only for a non-null price. Otherwise the old text stays but the view is
        // invisible.
        if (state.price != null)
            this.binding?.tvPrice?.text = getString(
                R.string.common_price_with_interval,
                state.price.formatPrice(),
                state.currency,
                state.billingCycle.toIntervalText(context)
            )
        this.binding?.apply {
            btPay.setText(state.mainButton.text)
            // While waiting, the pay button keeps its space but is invisible, and the progress bar
            // is shown instead.
            btPay.isInvisible = state.isWaiting
            pbLoading.isVisible = state.isWaiting
        }
        val secondButton = state.secondButton
        this.binding?.apply {
            // With a second button, it hides only while waiting. Without one, it is removed from
            // layout.
            if (secondButton != null) {
                btCancel.isInvisible = state.isWaiting
                btCancel.setText(secondButton.text)
            } else {
                btCancel.isVisible = false
            }
        }
        val label = state.label
        this.binding?.apply {
            tvLabel.text = label?.formatLabel(context as? FragmentContextWrapper)
            tvLabel.isVisible = label != null
            tvPriceSub.isVisible = state.subPrice != null
            tvPriceSub.text = state.subPrice?.format(context as? FragmentContextWrapper)
        }
    }

    /**
     * The three complete screens open only when ifOnDestination returns a controller for
     * subscriptionPayDialogFragment. GoPayComplete always passes fixed arguments: Subscription
     * order type and null.
     */
    private fun processEvent(action: SubscriptionPayUiEvent) {
        when (action) {
            SubscriptionPayUiEvent.GoBack -> findNavController().popBackStack()
            is SubscriptionPayUiEvent.ShowApiError -> {
                // The event is dropped with no message if the fragment has no view or no message
                // bar can be created. The other error branches follow the same pattern.
                val messageBar = MsgBar.Factory.createOrNull(view ?: return)
                    ?: return
                messageBar.messageView.text = getString(R.string.common_api_error, action.userMessage)
                messageBar.show()
            }
            is SubscriptionPayUiEvent.ShowError -> {
                val messageBar = MsgBar.Factory.createOrNull(view ?: return)
                    ?: return
                messageBar.messageView.setText(R.string.common_error_pay_response)
                messageBar.show()
            }
            is SubscriptionPayUiEvent.ShowCancelError -> {
                val messageBar = MsgBar.Factory.createOrNull(view ?: return)
                    ?: return
                messageBar.messageView.setText(R.string.common_error_cancel_subscription_response)
                messageBar.show()
            }
            SubscriptionPayUiEvent.ShowNotAuthorizedError -> {
                val messageBar = MsgBar.Factory.createOrNull(view ?: return)
                    ?: return
                messageBar.messageView.setText(R.string.common_error_invalid_openid)
                messageBar.show()
            }
            is SubscriptionPayUiEvent.StartPay -> intentLauncher.launch(action.intent)
            is SubscriptionPayUiEvent.SetResult -> {
                // Packs the order id, payment id and cancel flag under fixed keys for the caller.
                val resultData = bundleOf(
                    "order.id" to action.orderId,
                    "payment.id" to action.paymentId,
                    "is.cancelled" to action.isCancelled
                )
                // The result is sent as a fragment result under the package-named key.
                setFragmentResult("ru.jalnotro.main.feature.subscriptions.flow.pay", resultData)
                // The same bundle is also written into the savedStateHandle of the last back stack
                // entry. Nothing is written when the stack is empty.
                findNavController()
                    .currentBackStack.value
                    .lastOrNull()
                    ?.savedStateHandle
                    ?.set("ru.jalnotro.main.feature.subscriptions.flow.pay", resultData)
            }
            is SubscriptionPayUiEvent.GoAPlusComplete ->
                findNavController()
                    .ifOnDestination(R.id.subscriptionPayDialogFragment)
                    ?.navigate(
                        ToAplusCompleteDialogAction(args = action.args)
                    )
            is SubscriptionPayUiEvent.GoComplete ->
                findNavController()
                    .ifOnDestination(R.id.subscriptionPayDialogFragment)
                    ?.navigate(
                        ActionSubscriptionPayDialogFragmentToSubscriptionCompleteDialog(args = action.args)
                    )
            is SubscriptionPayUiEvent.GoPayComplete ->
                findNavController()
                    .ifOnDestination(R.id.subscriptionPayDialogFragment)
                    ?.navigate(
                        ToPayCompleteDialogAction(
                            args = PayCompleteArgs(OrderType.Subscription, null)
                        )
                    )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching prevents the long-lived lazy adapter from keeping a reference to the destroyed
        // RecyclerView.
        this.binding?.rvAdvantages?.adapter = null
        // After this line, showData and the click paths no longer touch views.
        this.binding = null
    }
}
