/*
 * Shows the mini widget start screen. On creation it builds the payment use cases from the SDK
 * singleton and passes them through WidgetInitViewModelFactory to get a fragment-scoped
 * WidgetInitViewModel, which it registers on the fragment lifecycle. Once the view exists, it
 * hides the title and lets the close button finish the host activity. On each resume it calls the
 * view model's onStart, which decides where the widget goes next.
 */
package ru.telvolin.paysdk.presentation.widget.init

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import ru.PaySdkCoreFeatureImpl
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.databinding.PaySdkRefillFragmentSimpleInitBinding
import ru.telvolin.paysdk.domain.usecase.PaymentMethodMapper
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentProcessUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitErrorView
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import fx.HiddenTitleType

internal class WidgetInitFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_fragment_simple_init) {

    lateinit var viewModel: StartListener
    override fun getScreenMode(): MTSPayScreenMode = MTSPaySdk.screenMode

    // Binds the layout, failing with the id of the first required view that is missing
    private val binding: PaySdkRefillFragmentSimpleInitBinding get() {
        // Because this is a getter, all five lookups run again on every access, and requireView
        // throws IllegalStateException if the view does not exist yet or has been destroyed.
        val view = requireView()
        // missingId moves to the next ID just before each lookup, so when the chain stops it names
        // the view that was not found; e.g. if the logo and subtitle exist but the error view does
        // not, the message names paySdkRefillFullScreenErrorView.
        var missingId = R.id.paySdkImageViewLogo
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkImageViewLogo) as ImageView?) != null) {
            missingId = R.id.paySdkMtsPayTextViewSubTitle
            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkMtsPayTextViewSubTitle) as TextView?) != null) {
                missingId = R.id.paySdkRefillFullScreenErrorView
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkRefillFullScreenErrorView) as PaySdkUIKitErrorView?) != null) {
                    missingId = R.id.paySdkRefillProgressBar
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkRefillProgressBar) as ProgressBar?) != null) {
                        missingId = R.id.paySdkRefillUiTitle
                        val title = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkRefillUiTitle) as PaySdkUIKitViewTitle?
                        if (title != null) {
                            // Only the root and the title go into the binding; the other four
                            // views are checked for presence but not kept.
                            return PaySdkRefillFragmentSimpleInitBinding(view as ConstraintLayout, title)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MTSPaySdk.getInstance()
        // Use cases are built from MTSPaySdk state, with getInstance before each access.
        val paymentScenarioInfoUseCase = PaySdkCoreFeatureImpl(MTSPaySdk.getInstance().getRepository())
        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance()
        val paymentToolsUseCase = PaymentToolsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance()
        val paymentProcessUseCase = PaymentProcessUseCaseImpl(MTSPaySdk.getInstance().getRepository(), MTSPaySdk.getInstance().shareDataRepository, PaymentMethodMapper())
        MTSPaySdk.getInstance()
        val widgetInitViewModelFactory =
            WidgetInitViewModelFactory(paymentScenarioInfoUseCase, paymentToolsUseCase, paymentProcessUseCase, MTSPaySdk.getInstance().shareDataRepository)
        // Scoped to this fragment, so the same view model and its use cases survive configuration
        // changes; the factory is used only when no instance exists yet.
        viewModel =
            ViewModelProvider(
                this,
                widgetInitViewModelFactory,
            ).get(WidgetInitViewModel::class.java)
        // The field is typed as StartListener, so it is cast back to the concrete class to be
        // registered as a lifecycle observer.
        lifecycle.addObserver(viewModel as WidgetInitViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setTitleType(HiddenTitleType())
        binding.title.onClosePressed = {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so onStart may navigate again each time the
        // user comes back here.
        viewModel.onStart()
    }
}
