/*
 * Shows the payment type choices as a bottom sheet list and ties its view to PayTypesViewModel. On
 * view creation it binds the layout, attaches the adapter and starts collectors for the view
 * model's state and events. It then wires the close, retry and cancel handlers, expands the sheet
 * and sets its height. The companion builds the dialog with its arguments and packs a result
 * bundle carrying the outcome and the chosen payment type.
 */
package ru.jalnotro.main.feature.pay.types.presentation

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.LottieWarningBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.pay.types.entity.PayTypesArguments
import ru.jalnotro.main.feature.pay.types.presentation.adapter.PayTypeViewHolder.Companion.registerPayTypeViewHolder
import ru.jalnotro.main.feature.pay.types.presentation.adapter.SimpleAppViewHolder.Companion.registerSimpleAppViewHolder
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.getScreenWidth

class PayTypesDialog : PayTypesDialogBase() {

    companion object PayTypesDialogFactory {

        private const val RESULT_KEY = "ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.Result"
        private const val PAYMENT_TYPE_KEY = "ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.PaymentType"

        const val DEFAULT_ID = 0

        /**
         * A success of true maps to RESULT_OK and false maps to RESULT_CANCELED. The payment type
         * may be null in either case.
         */
        @JvmStatic
        fun createResultBundle(
            paymentType: String?,
            success: Boolean,
        ) = bundleOf(
            RESULT_KEY to if (success) RESULT_OK else RESULT_CANCELED,
            PAYMENT_TYPE_KEY to paymentType,
        )

        fun newInstance(
            args: PayTypesArguments,
        ) = PayTypesDialog().apply {
            // Arguments are stored as a Parcelable under the key "args".
            setArguments(
                bundleOf(
                    "args" to args,
                )
            )
        }
    }

    internal val viewModel by viewModels<PayTypesViewModel>()

    var binding: LottieWarningBinding? = null

    /**
     * The adapter is built on first use in onViewCreated, and the pay type rows get a reference to
     * the view model's selection handler.
     */
    val adapter by lazy {
        val builder = ViewHolderFactoryBuilder()
        builder.registerPayTypeViewHolder(viewModel::onSelectPayTypeClicked)
        builder.registerSimpleAppViewHolder()
        builder.registerShimmerViewHolder()
        DelegateListAdapter(builder.build())
    }

    /**
     * Only in landscape is the sheet's peek height set to half the screen width, so a screen 2000
     * px wide gives 1000. Portrait leaves the height unchanged. A missing context or a parent that
     * is not a View returns early.
     */
    fun adjustBottomSheetHeight() {
        val context = context ?: return
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val bottomSheet = view?.parent as? View ?: return
                BottomSheetBehavior.from(bottomSheet).peekHeight = context.getScreenWidth() / 2
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = LottieWarningBinding.bind(view)

        with(binding) {
            rvPayTypes.adapter = adapter

            viewModel.stateFlow.repeatWhenResumed(PayTypesStateCollector(this@PayTypesDialog))
            viewModel.eventFlow.repeatWhenResumed(PayTypesEventCollector<Any>(this@PayTypesDialog))

            btnClose.setOnClickListener(PayTypesButtonClickListener(this@PayTypesDialog))

            warningView.setOnRefreshClickListener {
                viewModel.onRetryClicked()
            }
        }

        this.binding = binding

        expandBottomSheetOnStart()

        dialog?.setOnCancelListener(PayTypesDialogCancelListener(this))

        adjustBottomSheetHeight()
    }

    /**
     * The peek height is recomputed on rotation, because the landscape rule depends on the current
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustBottomSheetHeight()
    }
}
