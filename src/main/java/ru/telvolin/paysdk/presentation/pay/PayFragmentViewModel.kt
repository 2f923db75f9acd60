package ru.telvolin.paysdk.presentation.pay

import java.math.BigDecimal
import app.payment.Balance
import app.payment.PayTextLinksState
import app.payment.PaymentItem
import app.payment.PaymentMandatoryHolder
import app.payment.PaymentMethodState
import app.payment.TopUpState
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdk.presentation.model.internal.ScanCardData
import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.banner.Banner
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServicesRecommendation
import ru.telvolin.paysdkuikit.InputCardFormType
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * The pay screen's view model as its fragment sees it: the item and amounts to pay, the selected
 * tool with the card form, auto-payment, cashback and promo blocks, the payment's progress and
 * errors, and the user's actions on them.
 */
internal interface PayFragmentViewModel {
    fun titleEvent(): SingleLiveEvent<String?>
    fun paymentItemEvent(): SingleLiveEvent<PaymentItem?>
    fun refillDescriptionEvent(): SingleLiveEvent<RefillServiceDescriptionInfo?>
    fun serviceRecommendationEvent(): SingleLiveEvent<SimpleServicesRecommendation?>
    fun recommendedAmountSelectedEvent(): SingleLiveEvent<Boolean>
    fun initialAmountEvent(): SingleLiveEvent<BigDecimal?>
    fun amountTextEvent(): SingleLiveEvent<String>
    fun selectedToolEvent(): SingleLiveEvent<PaymentMethodState>
    fun paymentMethodsLoadingEvent(): SingleLiveEvent<Boolean>
    fun noToolsEvent(): SingleLiveEvent<Boolean>
    fun newCardSelectedEvent(): SingleLiveEvent<Boolean>
    fun cardInfoEvent(): SingleLiveEvent<CardInfo?>
    fun scanCardDataEvent(): SingleLiveEvent<ScanCardData?>
    fun mandatoryInfoEvent(): SingleLiveEvent<PaymentMandatoryHolder>
    fun saveCardVisibleEvent(): SingleLiveEvent<Boolean>
    fun sbpTokenEnabledEvent(): SingleLiveEvent<Boolean?>
    fun fiscalDataEvent(): SingleLiveEvent<FiscalData>
    fun autoPaymentVisibleEvent(): SingleLiveEvent<Boolean>
    fun autoPaymentControlsVisibleEvent(): SingleLiveEvent<Boolean>
    fun autoPaymentCheckedEvent(): SingleLiveEvent<Boolean?>
    fun autoPaymentParamsEvent(): SingleLiveEvent<AutoPaymentParams?>
    fun loyaltyStateEvent(): SingleLiveEvent<Balance>
    fun bonusVisibleEvent(): SingleLiveEvent<Boolean>
    fun cardPromoEvent(): SingleLiveEvent<CardPromoStructure?>
    fun promoMessageEvent(): SingleLiveEvent<String?>
    fun bannerStateEvent(): SingleLiveEvent<Banner>
    fun visitStateEvent(): SingleLiveEvent<PayTextLinksState?>
    fun bottomSheetVisibleEvent(): SingleLiveEvent<Boolean>
    fun topUpStateEvent(): SingleLiveEvent<TopUpState>
    fun payButtonEnabledEvent(): SingleLiveEvent<Boolean>
    fun payButtonTextEvent(): SingleLiveEvent<Int>
    fun paymentLoadingEvent(): SingleLiveEvent<Boolean>
    fun threeDsDelayedEvent(): SingleLiveEvent<Boolean>
    fun loadErrorEvent(): SingleLiveEvent<MTSPayError>
    fun retryVisibleEvent(): SingleLiveEvent<Boolean>
    fun paymentErrorEvent(): SingleLiveEvent<MTSPayError?>
    fun resultMessageEvent(): SingleLiveEvent<MTSPayResultMessage>

    fun onStart()
    fun onScreenShown()
    fun getPaymentMethods()
    fun setDefaultAmount(amount: BigDecimal)
    fun onAmountSelected(amount: BigDecimal)
    fun onAmountChanged(position: Int, amount: String)
    fun onAmountEdited()
    fun onCardNumberChanged(bin: String)
    fun onCardEntered(cardDisplayName: String, cardNumber: String, cardDateMonth: String, cardDateYear: String, cardCvc: String)
    fun onCardCleared()
    fun onCardFormTypeSelected(inputFormCardFormType: InputCardFormType)
    fun onCardFormShown(inputFormCardFormType: InputCardFormType, isChecked: Boolean)
    fun onChangeToolClicked()
    fun onToolSelectionCancelled()
    fun onSbpTokenChecked(isChecked: Boolean)
    fun setAutoPaymentAvailable(isAvailable: Boolean)
    fun onAutoPaymentChecked(isChecked: Boolean)
    fun onAutoPaymentInfoClicked()
    fun onAutoPaymentVisited()
    fun onCommissionVisited()
    fun onAgreementVisited()
    fun onCashbackChecked(isChecked: Boolean)
    fun onCashbackInfoShown()
    fun onBonusInfoShown()
    fun onLoyaltyClicked()
    fun onCardPromoShown(cardPromoStructure: CardPromoStructure)
    fun onCardPromoClicked(cardPromoStructure: CardPromoStructure)
    fun onCardRegisterClicked()
    fun onFiscalDeliveryClicked()
    fun onPayClicked()
    fun onBackClicked()
    fun onBackPressed(): Boolean
    fun cancelPayment()
}
