/*
 * Builds the state and one-shot events for a purchase details screen from the purchase passed in
 * the fragment arguments. The constructor fixes a header (price, currency, title, icon) in a
 * MutableStateFlow. Each call to updateContent rebuilds only the list of content items and copies
 * the header from the previous state. Two things trigger a rebuild: a QR bitmap arriving from the
 * encode flow started in init, and a flag change through setQrVisible. Receipt download outcomes
 * go out as ViewEvents through the channel holder, while analytics and promo DMC calls run in
 * viewModelScope.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.DownloadReceiptItem
import app.collection.SizeSpec
import app.collection.TestPurchaseItem
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.purchase.navigation.PurchaseEvent
import app.purchase.PurchaseDetailsUIState as PurchaseDetailsUiState
import app.purchase.ViewEvent
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.common.domain.usecase.EncodeQrCodeUseCaseImpl
import ru.jalnotro.core.domain.entity.CouponPromoCode
import ru.jalnotro.core.domain.entity.PurchaseType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.domain.usecase.ClipboardHelper
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.domain.usecase.promo.CancelPromoDmcUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.promo.LaunchPromoDmcUseCaseImpl
import ru.jalnotro.main.common.presentation.adapter.DividerItem
import ru.jalnotro.main.common.presentation.adapter.PrimaryButtonItem
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.PromoCodeItem
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.QrCodeItem
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.TextItem
import ru.jalnotro.main.feature.purchasedetails.presentation.adapter.TitledTextItem
import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import ru.jalnotro.purchase.domain.usecase.GetReceiptDownloadUrlUseCaseImpl
import ru.jalnotro.views.presentation.entity.AppIconValue
import ru.jalnotro.views.utils.extensions.formatDate

internal class PurchaseDetailsViewModel(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getReceiptDownloadUrlUseCase: GetReceiptDownloadUrlUseCaseImpl,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    encodeQrCodeUseCase: EncodeQrCodeUseCaseImpl,
    val copyToClipboardUseCase: ClipboardHelper,
    private val recordItemTapEventUseCase: ItemTapUseCaseImpl,
    val recordEventUseCase: RecordEventUseCase,
    private val launchPromoDmcUseCase: LaunchPromoDmcUseCaseImpl,
    private val cancelPromoDmcUseCase: CancelPromoDmcUseCaseImpl,
) : ViewModel() {

    /**
     * Throws ClassCastException if the holder returns any other arguments type, so creation fails
     * before any state exists.
     */
    val purchase = (getInitialDataUseCase.getArguments() as PurchaseDetailsFragmentArguments).purchase
    private val _uiState: MutableStateFlow<PurchaseDetailsUiState> = MutableStateFlow(
        PurchaseDetailsUiState(
            purchase.price,
            purchase.currency,
            when (purchase.purchaseType) {
                PurchaseType.Application -> StringValue.Res(R.string.purchase_source_application)
                PurchaseType.InApp -> StringValue.Str(purchase.inApp?.name.orEmpty())
                PurchaseType.Subscription -> StringValue.Str(purchase.subscription?.name.orEmpty())
                PurchaseType.CouponPromoCode -> StringValue.Str(purchase.promoCode?.coupon?.name.orEmpty())
                PurchaseType.APlus -> StringValue.Str(purchase.aPlusPlan?.name.orEmpty())
            },
            if (purchase.purchaseType == PurchaseType.APlus) {
                AppIconValue.Res(R.drawable.ic_jalnotro_icon)
            } else {
                AppIconValue.Url(purchase.iconUrl)
            },
            emptyList(),
        ),
    )
    val uiState = _uiState.asStateFlow()
    /**
     * Starts false and is read as the default of updateContent, so rebuilds triggered by a new QR
     * bitmap keep the last value set through setQrVisible.
     */
    private var qrVisible = false

    private val _events: ChannelFlowHolder<ViewEvent> = ChannelFlowHolder()
    val eventFlow: Flow<ViewEvent> = _events.asFlow()
    val eventChannel: ChannelFlowHolder<ViewEvent> get() = _events

    /**
     * Stores the flag before rebuilding, because updateContent reads this.qrVisible through its
     * default parameter.
     */
    fun setQrVisible(qrVisible: Boolean) {
        this.qrVisible = qrVisible
        updateContent()
    }

    private fun updateContent(qrBitmap: Bitmap? = null, qrVisible: Boolean = this.qrVisible) {
        // A free coupon needs both a promo code and a zero price; it removes both the receipt row
        // and the QR row below.
        val isFreeCoupon =
            purchase.promoCode != null && purchase.price == BigDecimal.valueOf(0.0)
        // Null for APlus, so the application row gets no OpenAppPage tap event for that type.
        val sourceApplication = purchase
            .takeIf { it.purchaseType != PurchaseType.APlus }
            ?.application
        // The whole list is rebuilt each time; entries that come out null are dropped by
        // filterNotNull when the state is built.
        _uiState.update { it ->
            val items = listOf(
                purchase.promoCode?.let {
                    PromoCodeItem(coupon = it)
                },
                TitledTextItem(
                    StringValue.Res(R.string.common_type),
                    StringValue.Res(
                        when (purchase.purchaseType) {
                            PurchaseType.Application -> R.string.purchase_source_application
                            PurchaseType.InApp -> R.string.purchase_source_in_app
                            PurchaseType.Subscription -> R.string.purchase_source_subscription
                            PurchaseType.CouponPromoCode -> R.string.coupon
                            PurchaseType.APlus -> R.string.purchase_source_subscription
                        },
                    ),
                    null,
                ),
                DividerItem(1, dividerPaddings = SizeSpec.SizeSpecZero.instance),
                TitledTextItem(
                    StringValue.Res(R.string.common_application),
                    if (purchase.purchaseType == PurchaseType.APlus) {
                        StringValue.Res(R.string.common_app_name)
                    } else {
                        // Prefers the in-app's own application name, falls back to the purchase's
                        // application, and ends with "" when both are null.
                        StringValue.Str(purchase.inApp?.application?.name ?: purchase.application?.name.orEmpty())
                    },
                    sourceApplication?.let { PurchaseEvent.OpenAppPage(it) },
                ),
                DividerItem(2, dividerPaddings = SizeSpec.SizeSpecZero.instance),
                TitledTextItem(
                    StringValue.Res(R.string.common_date),
                    StringValue.Str(purchase.date.formatDate()),
                    null,
                ),
                DividerItem(3, dividerPaddings = SizeSpec.SizeSpecZero.instance),
                TitledTextItem(
                    StringValue.Res(R.string.order_id),
                    StringValue.Str(purchase.orderId),
                    null,
                ),
                when {
                    // Branch order matters: a free coupon shows nothing, a real purchase shows the
                    // receipt button carrying the current flag, and only test purchases reach the
                    // text item.
                    isFreeCoupon -> {
                        null
                    }

                    !purchase.isTest -> {
                        PrimaryButtonItem(
                            qrVisible,
                            DownloadReceiptItem.instance,
                        )
                    }

                    else -> TextItem(TestPurchaseItem.instance)
                },
                when {
                    // Checked before the bitmap, so a free coupon never shows a QR code even after
                    // the encoder emits one.
                    isFreeCoupon -> {
                        null
                    }

                    // keep the QR code already shown when no new bitmap is given
                    qrBitmap == null -> it.content.find { it is QrCodeItem }
                    else -> QrCodeItem(qrBitmap)
                }
            )
            // Price, currency, title and icon are carried over unchanged from the previous state;
            // only content is replaced.
            PurchaseDetailsUiState(
                price = it.price,
                currency = it.currency,
                title = it.title,
                iconUrl = it.iconUrl,
                content = items.filterNotNull(),
            )
        }
    }

    init {
        val viewModelScope = this.viewModelScope
        // Without an order link no QR flow is collected, so the QR row never appears. Init blocks
        // run in textual order, so this collection starts before the initial updateContent in the
        // later init. If a bitmap is emitted first, that later call passes null and keeps the
        // existing QrCodeItem.
        purchase.orderLink?.let { orderLink ->
            encodeQrCodeUseCase(orderLink)
                .filterNotNull()
                .onEach {
                    // Each non-null bitmap rebuilds the content with a fresh QrCodeItem.
                    updateContent(it)
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Records a screen-show analytics event on every call, not just the first.
     */
    fun onShow() {
        viewModelScope.launch {
            recordShowScreenUseCase.showScreen(ScreenName.PurchaseDetails)
        }
    }

    fun onCopyCodeClicked(couponPromoCode: CouponPromoCode, codeTextField: View) {
        // A null code copies an empty string under the coupon label.
        copyToClipboardUseCase.copyToClipboard(StringValue.Res(R.string.coupon), StringValue.Str(couponPromoCode.code.orEmpty()))
        viewModelScope.launch {
            // Either id may be null when the purchase has no application or the promo code has no
            // coupon.
            cancelPromoDmcUseCase(
                applicationId = purchase.application?.id,
                couponId = couponPromoCode.coupon?.id
            )
        }
    }

    /**
     * Passes straight through to the tracker and returns its result.
     */
    fun itemTapUseCase(screenName: ScreenName, category: String, product: AnalyticsProduct?, result: String?) =
        recordItemTapEventUseCase.trackItemTap(screenName, category, product, result)

    /** The promo DMC step of a code copy that the screen has already put on the clipboard. */
    suspend fun markCodeAsCopied(couponPromoCode: CouponPromoCode) {
        // Suspends in the caller's scope and makes the same cancel call as onCopyCodeClicked,
        // without touching the clipboard.
        cancelPromoDmcUseCase(applicationId = purchase.application?.id, couponId = couponPromoCode.coupon?.id)
    }

    fun onDownloadReceiptClick() {
        viewModelScope.launch {
            // Every handled outcome resets the flag to false before emitting its event. onApiError
            // handles only 404 as "receipt not ready" and returns true; for other codes it returns
            // false and emits nothing here.
            getReceiptDownloadUrlUseCase.getReceiptDownloadUrl(purchase.orderGuid).handleResponse(
                {
                    val pdfUrl = it
                    setQrVisible(false)
                    val args = WebViewFragmentArguments(
                        StringValue.Res(R.string.receipt),
                        pdfUrl,
                    )
                    // The receipt URL opens in a web view with the receipt string as its title.
                    _events.setValue(ViewEvent.ShowReceipt(args))
                },
                {
                    setQrVisible(false)
                    _events.setValue(ViewEvent.Error(it))
                },
                onNoNetwork = { setQrVisible(false); _events.setValue(ViewEvent.NoNetwork); true },
                onApiError = { if (it.code == 404) {
                    setQrVisible(false)
                    _events.setValue(ViewEvent.ShowReceiptNotReady); true
                } else false },
            )
        }
    }

    init {
        // First full content build; until it runs, content is the empty list set in the
        // constructor.
        updateContent()

        // Runs once per ViewModel instance; the ids can be null in the same way as in the cancel
        // calls.
        viewModelScope.launch {
            launchPromoDmcUseCase(
                applicationId = purchase.application?.id,
                couponId = purchase.promoCode?.coupon?.id
            )
        }
    }
}
