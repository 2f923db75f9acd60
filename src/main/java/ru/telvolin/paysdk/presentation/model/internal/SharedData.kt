/*
 * Holds the mutable state of one payment session in a single serializable object, with a public
 * read-write property for each piece and a default for every one, so `SharedData()` starts empty.
 * Its hand-written `toString`, `equals` and `hashCode` all walk the constructor properties in the
 * same declaration order. The two properties declared in the class body, `cardIssue` and
 * `autoPaymentId`, are left out of all three. A few helpers derive flags from the stored fields or
 * set one.
 */
package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable
import java.math.BigDecimal
import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions
import ru.telvolin.paysdk.presentation.model.internal.screens.PaymentToolsFlowData
import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo
import ru.telvolin.paysdkcore.domain.model.CashbackDirection
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import ru.telvolin.paysdkcore.domain.model.simple.params.Params
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams

/**
 * Java serialization writes every field, so any non-null value whose runtime type is not
 * `Serializable` makes writing the object throw `NotSerializableException`. The three private vals
 * (`userUIState`, `subscriptionDescription`, `isAmountHintShowed`) can only be set through the
 * constructor. Inside this class they are read only by `toString`, `equals` and `hashCode`, so
 * they still affect comparison.
 */
public class SharedData(
    public var scenarioType: PaymentScenarioType? = null,
    public var simpleRefillInit: SimpleRefillInit? = null,
    public var cardRegisterSessionInfo: CardRegisterSessionInfo? = null,
    public var cardRegisterToken: String? = null,
    public var serviceDescriptionInfo: RefillServiceDescriptionInfo? = null,
    public var servicesParams: SimpleServiceParams? = null,
    public var initPaymentServices: PaymentSimpleServices? = null,
    public var refillServiceOptions: MTSPayRefillServiceOptions? = null,
    public var params: Params? = null,
    public var payDetails: String? = null,
    public var payAmount: BigDecimal? = null,
    public var isPresettedServise: Boolean = false,
    public var paymentProcessConfirmInfo: PaymentProcessConfirmInfo? = null,
    public var amount: BigDecimal? = null,
    public var paymentInfo: PaymentInfo? = null,
    public var availableAutoPayments: AvailableAutoPayments? = null,
    public var isCheckOnResultAvailable: Boolean = false,
    public var paymentSuccessResult: PaymentSuccessResult? = null,
    public var resultFromAutoPayment: Boolean = false,
    public var fiscalData: FiscalData? = null,
    private val userUIState: UserUIState = UserUIState(),
    public var sbpStateFlow: SbpStateFlow = SbpStateFlow.CANCELED,
    public var backToInputFragment: Boolean = false,
    public var confirmInputType: PaymentConfirmInputType? = null,
    private val subscriptionDescription: String? = null,
    public var cashbackDirection: CashbackDirection = CashbackDirection.NONE,
    public var cashBackUseAmount: Int? = null,
    public var isCashbackOn: Boolean = false,
    private val isAmountHintShowed: Boolean? = false,
    public var topUpLewisInfo: TopUpLewisInfo? = null,
    public var payWithTopUpLewis: Boolean = false,
    public var paymentToolsFlowData: PaymentToolsFlowData? = null,
    public var selectedBankName: String? = null,
) : Serializable {
    /** The card issue promo that the pay screen last loaded. */
    public var cardIssue: ru.telvolin.paysdkcore.domain.model.promo.CardIssue? = null

    /** The id of the auto-payment that this session connected, shown on the result screen. */
    public var autoPaymentId: String? = null

    // Prints every constructor property, private ones included, as `name=value` pairs in
    // declaration order. Nested values appear through their own `toString`. `cardIssue` and
    // `autoPaymentId` are not printed.
    public override fun toString(): String {
        return "SharedData(scenarioType=$scenarioType, simpleRefillInit=$simpleRefillInit, " +
                "cardRegisterSessionInfo=$cardRegisterSessionInfo, " +
                "cardRegisterToken=$cardRegisterToken, serviceDescriptionInfo=$serviceDescriptionInfo, " +
                "servicesParams=$servicesParams, initPaymentServices=$initPaymentServices, " +
                "refillServiceOptions=$refillServiceOptions, params=$params, payDetails=$payDetails, " +
                "payAmount=$payAmount, isPresettedServise=$isPresettedServise, paymentProcessConfirmInfo=$paymentProcessConfirmInfo, amount=$amount, paymentInfo=$paymentInfo, " +
                "availableAutoPayments=$availableAutoPayments, isCheckOnResultAvailable=$isCheckOnResultAvailable, " +
                "paymentSuccessResult=$paymentSuccessResult, resultFromAutoPayment=$resultFromAutoPayment, fiscalData=$fiscalData, userUIState=$userUIState, " +
                "sbpStateFlow=$sbpStateFlow, backToInputFragment=$backToInputFragment, confirmInputType=$confirmInputType, " +
                "subscriptionDescription=$subscriptionDescription, cashbackDirection=$cashbackDirection, " +
                "cashBackUseAmount=$cashBackUseAmount, isCashbackOn=$isCashbackOn, isAmountHintShowed=$isAmountHintShowed, " +
                "topUpLewisInfo=$topUpLewisInfo, payWithTopUpLewis=$payWithTopUpLewis, paymentToolsFlowData=$paymentToolsFlowData, selectedBankName=$selectedBankName)"

    }

    // Compares every constructor property and stops at the first mismatch. Two sessions that
    // differ only in `cardIssue` or `autoPaymentId` therefore count as equal. Because the class is
    // final, the `is` check cannot admit a subclass.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedData) return false

        if (scenarioType != other.scenarioType) return false
        if (simpleRefillInit != other.simpleRefillInit) return false
        if (cardRegisterSessionInfo != other.cardRegisterSessionInfo) return false
        if (cardRegisterToken != other.cardRegisterToken) return false
        if (serviceDescriptionInfo != other.serviceDescriptionInfo) return false
        if (servicesParams != other.servicesParams) return false
        if (initPaymentServices != other.initPaymentServices) return false
        if (refillServiceOptions != other.refillServiceOptions) return false
        if (params != other.params) return false
        if (payDetails != other.payDetails) return false
        // `BigDecimal` equality depends on scale, so a `payAmount` of 1.0 and one of 1.00 make the
        // two objects unequal. The same holds for `amount` below.
        if (payAmount != other.payAmount) return false
        if (isPresettedServise != other.isPresettedServise) return false
        if (paymentProcessConfirmInfo != other.paymentProcessConfirmInfo) return false
        if (amount != other.amount) return false
        if (paymentInfo != other.paymentInfo) return false
        if (availableAutoPayments != other.availableAutoPayments) return false
        if (isCheckOnResultAvailable != other.isCheckOnResultAvailable) return false
        if (paymentSuccessResult != other.paymentSuccessResult) return false
        if (resultFromAutoPayment != other.resultFromAutoPayment) return false
        if (fiscalData != other.fiscalData) return false
        if (userUIState != other.userUIState) return false
        if (sbpStateFlow != other.sbpStateFlow) return false
        if (backToInputFragment != other.backToInputFragment) return false
        if (confirmInputType != other.confirmInputType) return false
        if (subscriptionDescription != other.subscriptionDescription) return false
        if (cashbackDirection != other.cashbackDirection) return false
        if (cashBackUseAmount != other.cashBackUseAmount) return false
        if (isCashbackOn != other.isCashbackOn) return false
        if (isAmountHintShowed != other.isAmountHintShowed) return false
        if (topUpLewisInfo != other.topUpLewisInfo) return false
        if (payWithTopUpLewis != other.payWithTopUpLewis) return false
        if (paymentToolsFlowData != other.paymentToolsFlowData) return false
        if (selectedBankName != other.selectedBankName) return false

        return true
    }


    // Mixes each property from `equals` into a running value with the usual multiply-by-31 step,
    // so equal objects hash alike. Every property is a mutable var, so changing any of them
    // changes the hash. An instance kept as a `HashMap` key or in a `HashSet` must not be modified
    // while it is stored there, or lookups will miss it.
    override fun hashCode(): Int {
        // A null property contributes 0. For example, an all-default object starts at 0 here and
        // keeps multiplying by 31 through the leading null fields.
        var result = scenarioType?.hashCode() ?: 0
        result = 31 * result + (simpleRefillInit?.hashCode() ?: 0)
        result = 31 * result + (cardRegisterSessionInfo?.hashCode() ?: 0)
        result = 31 * result + (cardRegisterToken?.hashCode() ?: 0)
        result = 31 * result + (serviceDescriptionInfo?.hashCode() ?: 0)
        result = 31 * result + (servicesParams?.hashCode() ?: 0)
        result = 31 * result + (initPaymentServices?.hashCode() ?: 0)
        result = 31 * result + (refillServiceOptions?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (payDetails?.hashCode() ?: 0)
        result = 31 * result + (payAmount?.hashCode() ?: 0)
        // Uses 1231 for true and 1237 for false, the same values `Boolean.hashCode` gives on the
        // JVM. This keeps the result identical to hashing a boxed Boolean.
        result = 31 * result + (if (isPresettedServise) 1231 else 1237)
        result = 31 * result + (paymentProcessConfirmInfo?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        result = 31 * result + (availableAutoPayments?.hashCode() ?: 0)
        result = 31 * result + (if (isCheckOnResultAvailable) 1231 else 1237)
        result = 31 * result + (paymentSuccessResult?.hashCode() ?: 0)
        result = 31 * result + (if (resultFromAutoPayment) 1231 else 1237)
        result = 31 * result + (fiscalData?.hashCode() ?: 0)
        // `userUIState` is non-null and has a default, so it is hashed without a null check.
        result = 31 * result + userUIState.hashCode()
        // `sbpStateFlow` and `cashbackDirection` are non-null with enum-like defaults, so they are
        // also hashed directly.
        result = 31 * result + sbpStateFlow.hashCode()
        result = 31 * result + (if (backToInputFragment) 1231 else 1237)
        result = 31 * result + (confirmInputType?.hashCode() ?: 0)
        result = 31 * result + (subscriptionDescription?.hashCode() ?: 0)
        result = 31 * result + cashbackDirection.hashCode()
        result = 31 * result + (cashBackUseAmount?.hashCode() ?: 0)
        result = 31 * result + (if (isCashbackOn) 1231 else 1237)
        // `isAmountHintShowed` is a nullable Boolean, so null adds 0, false adds 1237 and true
        // adds 1231. All three states hash differently.
        result = 31 * result + (isAmountHintShowed?.hashCode() ?: 0)
        result = 31 * result + (topUpLewisInfo?.hashCode() ?: 0)
        result = 31 * result + (if (payWithTopUpLewis) 1231 else 1237)
        result = 31 * result + (paymentToolsFlowData?.hashCode() ?: 0)
        result = 31 * result + (selectedBankName?.hashCode() ?: 0)
        return result
    }


    // Sets the flag only one way. Nothing in this class resets it to false, so only a direct write
    // to the public `resultFromAutoPayment` property clears it. Once set, it also changes `equals`
    // and `hashCode` results for this object.
    public fun markResultFromAutoPayment() {
        resultFromAutoPayment = true
    }

    /** The payment waits for an SMS code (its confirmation step is a [ConfirmOTP]). */
    public fun isOtpSession(): Boolean = paymentProcessConfirmInfo is ConfirmOTP

    /** Any scenario but the Lewis refill, as the host's non-refill notice counts it. */
    public fun isNonRefill(): Boolean = scenarioType != PaymentScenarioType.REFILL_LEWIS
}
