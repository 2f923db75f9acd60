/*
 * Shows a purchase's details as a list of delegated view holders and sends each item's clicks to
 * the view model. A click can post a navigation or notice event to its event channel, record
 * analytics, copy text to the clipboard, or start suspending work in the view model's scope. In
 * onViewCreated the adapter is attached and the view model's ui state and event flow are collected
 * through two collector objects that get this fragment. onDestroyView detaches the adapter and
 * drops the binding. The receipt button shows the QR code and a click on the icon hides it again.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation

import app.action.createEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.google.android.material.appbar.MaterialToolbar
import databinding.FragmentPurchaseDetailsBinding
import app.purchase.ViewEvent
import app.domain.price.setValue
import app.purchase.navigation.PurchaseEvent
import kotlinx.coroutines.launch
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerDividerViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerPrimaryButtonItem
import ru.jalnotro.main.feature.coupons.instruction.presentation.entity.CouponInstructionArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerTitledTextItemViewHolder
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerQrCodeViewHolder
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerPromoCodeViewHolder
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerTextItemViewHolder
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import androidx.navigation.ui.setupWithNavController
import app.ui.observeScreenWake

class PurchaseDetailsFragment : PurchaseDetailsFragmentBase(R.layout.fragment_purchase_details) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's lifetime
     * and needs safe calls.
     */
    var binding: FragmentPurchaseDetailsBinding? = null

    private val viewModel: PurchaseDetailsViewModel by viewModels()

    /**
     * Built once per fragment instance, so it outlives each view. Its click lambdas touch
     * viewModel only when an item is clicked, so the viewModels() delegate is first read after the
     * fragment is attached.
     */
    val adapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            // Only OpenAppPage actions lead anywhere; any other titled-item action is ignored.
            registerTitledTextItemViewHolder { itemAction ->
                if (itemAction is PurchaseEvent.OpenAppPage) {
                    val application = itemAction.application
                    val arguments = DetailsFragmentArguments(
                        application.id,
                        application.name,
                        sourceScreenName = ScreenName.PurchaseDetails,
                    )
                    viewModel.eventChannel.setValue(ViewEvent.OpenAppDetails(arguments))
                }
            }
            registerDividerViewHolder()
            registerQrCodeViewHolder {
                val label = StringValue.Res(R.string.order_link_title)
                // A null order link copies an empty string, and OrderDataCopied is still sent.
                val text = StringValue.Str(viewModel.purchase.orderLink ?: "")
                viewModel.copyToClipboardUseCase.copyToClipboard(label, text)
                viewModel.eventChannel.setValue(ViewEvent.OrderDataCopied)
            }
            // The tap is recorded and the QR is made visible before the download coroutine starts,
            // so the QR appears without waiting for onDownloadReceiptClick.
            registerPrimaryButtonItem {
                val application = viewModel.purchase.application
                val event = AnalyticsEventName.APP_BUTTON_TAP.createEvent(
                    AnalyticsProduct(application?.id ?: "", application?.name ?: "", null),
                    ScreenName.PurchaseDetails,
                    customOptions = mapOf("category" to "pokupka"),
                    content = "skachat_chek",
                )
                viewModel.recordEventUseCase.recordEvent(event)
                viewModel.setQrVisible(true)
                viewModel.viewModelScope.launch {
                    viewModel.onDownloadReceiptClick()
                }
            }
            // The first lambda copies the promo code and the second opens the activation
            // instructions. Both log the tap with the same screen, category and product but a
            // different content value.
            registerPromoCodeViewHolder(
                {
                    val screenName = ScreenName.PurchaseDetails
                    val application = viewModel.purchase.application
                    val product = AnalyticsProduct(application?.id ?: "", application?.name ?: "", null)
                    viewModel.itemTapUseCase(screenName, "pokupka", product, "kopirovat_nomer")
                    val label = StringValue.Res(R.string.coupon)
                    // A null code copies an empty string, and CouponCopied is still sent.
                    val text = StringValue.Str(it.code ?: "")
                    viewModel.copyToClipboardUseCase.copyToClipboard(label, text)
                    viewModel.eventChannel.setValue(ViewEvent.CouponCopied)
                    // Runs after the copy and the event, in viewModelScope rather than the
                    // fragment's scope.
                    viewModel.viewModelScope.launch {
                        viewModel.markCodeAsCopied(it)
                    }
                },
                {
                    val screenName = ScreenName.PurchaseDetails
                    val application = viewModel.purchase.application
                    val product = AnalyticsProduct(application?.id ?: "", application?.name ?: "", null)
                    viewModel.itemTapUseCase(screenName, "pokupka", product, "instrukciu_po_aktivacii")
                    // A coupon of null gives an empty id, and the instruction screen is still
                    // requested.
                    val arguments = CouponInstructionArguments(it.coupon?.id ?: "", null)
                    viewModel.eventChannel.setValue(ViewEvent.ShowCouponInstruction(arguments))
                },
            )
            registerTextItemViewHolder()
        }.build(),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each time observeScreenWake invokes this callback, a new onShow call is launched in
        // viewModelScope.
        observeScreenWake(requireContext()) {
            viewModel.viewModelScope.launch {
                viewModel.onShow()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentPurchaseDetailsBinding.bind(view)
        binding.rvContent.adapter = adapter
        // Clicks closer together than 500 ms are debounced. A click undoes the setQrVisible(true)
        // made by the receipt button.
        binding.ivIcon.setDebounceClickListener(500L, doOnClick())
        // Stored only after the adapter and listener are in place.
        this.binding = binding
        setupToolbar(binding.tbToolbar)

        // State and events go to separate collectors, both collected through repeatWhenResumed.
        repeatWhenResumed(viewModel.uiState, PurchaseDetailsStateCollector(this))
        repeatWhenResumed(viewModel.eventFlow, PurchaseDetailsEffectCollector(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, so it is detached from the old RecyclerView
        // before the binding is dropped.
        binding?.rvContent?.adapter = null
        binding = null
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // AppBarConfiguration built from the graph treats the graph's start destination as top
        // level, so only other destinations get an Up button.
        findNavController().let { navController ->
            toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        }
    }

    private fun doOnClick() = View.OnClickListener {
        viewModel.setQrVisible(false)
    }
}
