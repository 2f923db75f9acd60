package ru.jalnotro.main.feature.purchasedetails.presentation

import analyticsevents.createAnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.google.android.material.appbar.MaterialToolbar
import databinding.FragmentPurchaseDetailsBinding
import events.PurchaseDetailsEvent
import flowutils.sendEvent
import itemactions.ApplicationItemAction
import kotlinx.coroutines.launch
import app.callbacks3.DelegateListAdapter
import listadapter.ListAdapterBuilder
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
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerApplicationViewHolder
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerOrderLinkViewHolder
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerPromoCodeViewHolder
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.registerTextItemViewHolder
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import ru.jalnotro.views.utils.extensions.setupWithNavController
import screenshow.doOnShow

class PurchaseDetailsFragment : PurchaseDetailsFragmentBase(R.layout.fragment_purchase_details) {

    private var binding: FragmentPurchaseDetailsBinding? = null

    private val viewModel: PurchaseDetailsViewModel by viewModels()

    /**
     * Built once per fragment instance and reattached each time the view is recreated. Row
     * callbacks therefore reach the view model, never a stale binding.
     */
    private val adapter = DelegateListAdapter(
        ListAdapterBuilder().apply {
            registerApplicationViewHolder { itemAction ->
                if (itemAction is ApplicationItemAction.Open) {
                    val application = itemAction.application
                    val arguments = DetailsFragmentArguments(
                        application.id,
                        application.packageName,
                        screenName = ScreenName.PurchaseDetails,
                    )
                    viewModel.eventChannel.sendEvent(PurchaseDetailsEvent.OpenDetails(arguments))
                }
            }
            registerDividerViewHolder()
            registerOrderLinkViewHolder {
                val label = StringValue.Res(R.string.order_link_title)
                // A null order link copies an empty string instead of skipping the copy.
                val text = StringValue.Str(viewModel.purchase.orderLink ?: "")
                viewModel.clipboard.copy(label, text)
                viewModel.eventChannel.sendEvent(PurchaseDetailsEvent.OrderLinkCopied)
            }
            registerPrimaryButtonItem {
                val application = viewModel.purchase.application
                val event = createAnalyticsEvent(
                    AnalyticsEventName.APP_BUTTON_TAP,
                    AnalyticsProduct(application?.id ?: "", application?.packageName ?: "", null),
                    ScreenName.PurchaseDetails,
                    null,
                    null,
                    null,
                    mapOf("category" to "pokupka"),
                    "skachat_chek",
                )
                viewModel.analytics.track(event)
                // Loading is switched on before the coroutine starts, so the state is already set
                // when the download begins. The launch uses the view model's scope, so the
                // download keeps going if the view is destroyed.
                viewModel.setLoading(true)
                viewModel.viewModelScope.launch {
                    viewModel.downloadReceipt()
                }
            }
            registerPromoCodeViewHolder(
                {
                    val screenName = ScreenName.PurchaseDetails
                    val application = viewModel.purchase.application
                    val product = AnalyticsProduct(application?.id ?: "", application?.packageName ?: "", null)
                    viewModel.itemTapUseCase(screenName, "pokupka", product, "kopirovat_nomer")
                    val label = StringValue.Res(R.string.coupon)
                    // A null code copies an empty string.
                    val text = StringValue.Str(it.code ?: "")
                    viewModel.clipboard.copy(label, text)
                    viewModel.eventChannel.sendEvent(PurchaseDetailsEvent.CodeCopied)
                    // Runs only after the clipboard copy and the CodeCopied event, in the view
                    // model's scope, so leaving the screen does not cancel it.
                    viewModel.viewModelScope.launch {
                        viewModel.markCodeAsCopied(it)
                    }
                },
                {
                    val screenName = ScreenName.PurchaseDetails
                    val application = viewModel.purchase.application
                    val product = AnalyticsProduct(application?.id ?: "", application?.packageName ?: "", null)
                    viewModel.itemTapUseCase(screenName, "pokupka", product, "instrukciu_po_aktivacii")
                    // A coupon with no id opens the instruction screen with an empty id.
                    val arguments = CouponInstructionArguments(it.coupon?.id ?: "", null)
                    viewModel.eventChannel.sendEvent(PurchaseDetailsEvent.OpenCouponInstruction(arguments))
                },
            )
            registerTextItemViewHolder()
        }.build(),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen-show event is launched in the view model's scope, so it outlives the
        // fragment's lifecycle.
        doOnShow(requireContext(), this) {
            viewModel.viewModelScope.launch {
                viewModel.sendScreenShowEvent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentPurchaseDetailsBinding.bind(view)
        binding.rvContent.adapter = adapter
        // Taps within 500 ms are ignored; a tap on the icon hides the QR code.
        binding.ivIcon.setDebounceClickListener(500L, doOnClick())
        this.binding = binding
        setupToolbar(binding.tbToolbar)

        repeatWhenResumed(viewModel.uiState, UiStateCollector(this))
        repeatWhenResumed(viewModel.eventFlow, EventsCollector(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, but the view does not. Detaching it here
        // stops the adapter from keeping the old RecyclerView alive after the view is destroyed.
        binding?.rvContent?.adapter = null
        binding = null
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        findNavController().let { navController ->
            toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        }
    }

    private fun doOnClick(): () -> Unit = {
        viewModel.setQrVisible(false)
    }
}
