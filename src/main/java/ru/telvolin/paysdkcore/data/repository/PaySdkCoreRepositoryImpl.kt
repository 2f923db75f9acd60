package ru.telvolin.paysdkcore.data.repository

import payment.api.PaymentApi
import autopay.AutoPaymentConditionsRequest
import autopay.AutoPaymentOtpRequest
import autopay.AutoPaymentRegisterRequest
import autopay.BalanceConditionRequest
import autopay.FixedDateConditionRequest
import app.withdrawal.OtpCode
import app.withdrawal.PaymentPlan
import threeds.model.BrowserInfo
import app.cache.MemoryCache
import app.payment4.CardDetails
import app.payment4.PaymentRequest
import app.payment.model3.CardData
import service.CardBin
import com.google.gson.Gson
import payment.confirm.AmountInput
import payment.confirm.AuthUrlInput
import payment.confirm.Card3dsInput
import payment.confirm.ConfirmRequest
import payment.confirm.OtpInput
import payment.confirm.ThreeDS2Input
import payment.confirm2.PaymentConfirmInput
import app.obvimex.CustomerContacts
import app.obvimex.Obvimex
import app.obvimex.WithdrawalRequest
import paymentredirect.RedirectParams
import invoicemodel.InvoiceCreate
import payment.dto.PaymentSession
import payment.dto.PaymentTool
import process.PaymentProcessRequest
import process.PaymentToolOptions
import process.PaymentToolRequest
import payment.process.PaymentParams
import app.auth2.AuthTokens
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.domain.model.CardDomainModel
import ru.telvolin.paysdkcore.domain.model.CashbackDirection
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmAmountType
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmExternalAuthType
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmOTPType
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmSecure3DS2Type
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmSecure3DSType
import payment.request.PaymentParamsRequest
import userauth.UserAuthInfoRequest

/**
 * Turns domain inputs into API request bodies and maps each API result through the matching
 * to*Domain mapper. Each method returns the mapped API call and does no other work.
 */
class PaySdkCoreRepositoryImpl(
    private val paySdkApiService: PaymentApi,
) : PaySdkCoreRepository {

    private val cacheRepository = MemoryCache()

    /**
     * This clears only this instance's MemoryCache. Each repository holds its own cache.
     */
    fun clearCache() = cacheRepository.clear()

    /**
     * Every session-scoped call passes sessionIdHeader through unchanged. This class never reads
     * or checks it.
     */
    override fun resendSMS(sessionIdHeader: String) = paySdkApiService.resendOtp(sessionIdHeader).map(::toResendSmsDomain)

    override fun statusPay(sessionIdHeader: String) = paySdkApiService.getPaymentResult(sessionIdHeader).map(::toStatusPayDomain)

    override fun statusInvoice(sessionIdHeader: String) = paySdkApiService.getInvoiceStatus(sessionIdHeader).map(::toStatusInvoiceDomain)

    override fun getMtsDengiCardBalance(sessionIdHeader: String, cardId: String) =
        paySdkApiService.getTopUpBalance(sessionIdHeader, cardId).map(::toCardBalanceDomain)

    override fun simpleInitServices(sessionIdHeader: String, servicesParams: Map<String, String>) =
        paySdkApiService.getSimpleServices(sessionIdHeader, servicesParams).map(::toSimpleInitServicesDomain)

    override fun getEntryPoints(sessionIdHeader: String, serviceId: String) =
        paySdkApiService.getEntryPoints(sessionIdHeader, serviceId).map(::toEntryPointsDomain)

    override fun getTopUpLewisConfig(sessionIdHeader: String, paymentToolId: String) =
        paySdkApiService.getRefillConfigs(sessionIdHeader, paymentToolId).map(::toTopUpLewisConfigDomain)

    override fun resendAutoPaymentSMS(sessionIdHeader: String) =
        paySdkApiService.resendAutoPaymentOtp(sessionIdHeader).map(::toResendAutoPaymentSmsDomain)

    override fun getLoyaltyInfo(sessionIdHeader: String) =
        paySdkApiService.getLoyaltyInfo(sessionIdHeader).map(::toLoyaltyInfoDomain)

    override fun getPromoCardIssue(sessionIdHeader: String) =
        paySdkApiService.getPromoCardIssue(sessionIdHeader).map(::toPromoCardIssueDomain)

    override fun addNewCardEwalletConfirm(sessionIdHeader: String, confirmationCode: String?) =
        paySdkApiService.confirmCard(sessionIdHeader, confirmationCode).map(::toAddNewCardConfirmDomain)

    /**
     * The when is used as an expression, so it must cover every confirm input type. A new type
     * needs its own branch here, or this stops compiling.
     */
    override fun paymentConfirm(
        sessionIdHeader: String,
        acceptLanguage: String?,
        request: PaymentConfirmInput,
    ) = paySdkApiService
        .confirmPayment(
            sessionIdHeader, acceptLanguage,
            ConfirmRequest(
                when (val confirmInput = request.confirmInput) {
                    is PaymentConfirmOTPType ->
                        OtpInput(
                            confirmInput.otp,
                        )

                    is PaymentConfirmSecure3DSType ->
                        Card3dsInput(
                            confirmInput.secure3DS,
                        )

                    is PaymentConfirmSecure3DS2Type ->
                        ThreeDS2Input(
                            confirmInput.secure3DS2,
                        )

                    is PaymentConfirmAmountType ->
                        AmountInput(
                            confirmInput.amount,
                        )

                    is PaymentConfirmExternalAuthType ->
                        AuthUrlInput(
                            confirmInput.authUrl,
                        )
                },
            ),
        ).map(::toPaymentConfirmDomain)

    override fun registerAutoPayment(sessionIdHeader: String, request: PaymentPlan) =
        paySdkApiService
            .registerAutoPayment(
                sessionIdHeader,
                AutoPaymentRegisterRequest(
                    AutoPaymentConditionsRequest(
                        request.conditions.balanceCondition?.run {
                            // Each condition is optional. A null balance or fixed-date condition
                            // is sent as null, and both may be null together.
                            BalanceConditionRequest(
                                balanceThreshold,
                                monthlyPaymentsLimit,
                            )
                        },
                        request.conditions.fixedDateCondition
                            ?.run { FixedDateConditionRequest(fixedDate) },
                    ),
                    request.amount.toString(),
                    request.isConfirmConditionsAfterPayment,
                ),
            ).map(::toRegisterAutoPaymentDomain)

    /**
     * params may be null and is passed as null, not as an empty map.
     */
    override fun sendSimpleParams(
        sessionIdHeader: String,
        id: String,
        params: Map<String, String>?,
        amount: String,
    ) = paySdkApiService
        .sendSimpleParams(
            sessionIdHeader,
            PaymentParamsRequest(
                id,
                amount,
                params,
            ),
        ).map(::toSimpleParamsDomain)

    /**
     * A null serviceToken is still sent, wrapped in the request body.
     */
    override fun sendUserAuthInfo(serviceToken: String?) =
        paySdkApiService.getUserAuthInfo(
            UserAuthInfoRequest(
                serviceToken,
            ),
        ).map(::toUserAuthInfoDomain)

    /**
     * ssoTokenId may be null. serviceToken is required.
     */
    override fun simpleInitRefill(serviceToken: String, ssoTokenId: String?) =
        paySdkApiService.initSimpleRefill(
            AuthTokens(
                serviceToken,
                ssoTokenId,
            ),
        ).map(::toSimpleInitRefillDomain)

    override fun getPaymentInfo(
        sessionIdHeader: String,
        cardBinNumber: String?,
        serviceToken: String?,
        cardId: String?,
    ) = paySdkApiService
        .getPaymentInfo(
            sessionIdHeader,
            PaymentSession(
                cardBinNumber.takeIf { !it.isNullOrEmpty() },
                serviceToken?.let {
                    // The payment tool is attached only when serviceToken is non-null. A cardId
                    // given without a token is dropped.
                    PaymentTool(
                        serviceToken,
                        cardId,
                    )
                },
            ),
        ).map(::toPaymentInfoDomain)

    /**
     * Only the success and fail URLs of invoiceCreate are sent.
     */
    override fun createInvoice(sessionIdHeader: String, invoiceCreate: InvoiceCreate) =
        paySdkApiService
            .createInvoice(
                sessionIdHeader,
                RedirectParams(invoiceCreate.successUrl, invoiceCreate.failUrl),
            ).map(::toInvoiceCreateDomain)

    override fun paymentProcess(sessionIdHeader: String, paymentProcessDomainModel: PaymentParams) =
        paySdkApiService
            .processPayment(
                sessionIdHeader,
                PaymentProcessRequest(
                    paymentProcessDomainModel.paymentTool.run {
                        PaymentToolRequest(
                            if (type != PaymentMethodType.UNKNOWN) type.value else null,
                            token,
                            card?.run {
                                CardData(
                                    cvv,
                                    cardNumber,
                                    expirationDate,
                                    holderName,
                                    bindingCard,
                                    saveCard.toString(),
                                )
                            },
                            options?.let { PaymentToolOptions() },
                        )
                    },
                    paymentProcessDomainModel
                        .additionalProcess
                        ?.let {
                            // Obvimex is built whenever additionalProcess is present, even
                            // with no contacts. In that case it carries null contacts.
                            Obvimex(
                                it.contacts?.let { details ->
                                    CustomerContacts(
                                        details.email,
                                        details.phone,
                                    )
                                },
                            )
                        },
                    paymentProcessDomainModel
                        .loyalty
                        ?.let { cashback ->
                            WithdrawalRequest(
                                cashback.amount?.toString(),
                                if (cashback.direction != CashbackDirection.NONE) {
                                    // The enum constant name is lowercased, so a constant named
                                    // ABC is sent as "abc". NONE is sent as null rather than
                                    // "none".
                                    cashback.direction.name.lowercase()
                                } else {
                                    null
                                },
                            )
                        },
                ),
            ).map(::toPaymentProcessDomain)

    override fun confirmAutoPaymentWithOtp(sessionIdHeader: String, otpConfirm: OtpCode) =
        paySdkApiService
            .confirmAutoPaymentOtp(
                sessionIdHeader,
                AutoPaymentOtpRequest(otpConfirm.otp),
            ).map(::toConfirmAutoPaymentDomain)

    override fun getPaymentMethods(
        sessionIdHeader: String,
        serviceId: String,
        contentType: String?,
        userAgent: String?,
    ) = paySdkApiService
        .getPaymentMethods(
            sessionIdHeader,
            serviceId,
            contentType,
            userAgent,
        ).map(::toPaymentMethodsDomain)

    override fun getSBPKnownBanks(sessionIdHeader: String, isRegularPayment: Boolean?) =
        paySdkApiService
            .getSbpInfo(sessionIdHeader, isRegularPayment)
            .map(::toSbpKnownBanksDomain)

    // Browser data comes as JSON; missing language and JavaScript flag get defaults before sending.
    override fun addNewCardEwalletProceed3DS2(sessionIdHeader: String, params: String) =
        Gson().fromJson(params, BrowserInfo::class.java)
            .apply {
                // This runs before the null defaults below and before the request is sent, so the
                // modified BrowserInfo is what goes out.
                useDefaultRequestorUrl()
                // Only null is replaced. An empty language string from the JSON is sent as is.
                browserLanguage = browserLanguage ?: "ru"
                browserJavascriptEnabled = browserJavascriptEnabled ?: "false"
            }
            .let { browserInfo ->
                paySdkApiService.proceedCard3ds2(
                    sessionIdHeader,
                    browserInfo.browserUserAgent ?: "IE 5.0",
                    "application/x-www-form-urlencoded",
                    browserInfo,
                )
            }.map(::toAddNewCardProceed3ds2Domain)

    /**
     * This uses the same browser-info preparation as addNewCardEwalletProceed3DS2. The two must
     * stay in step if the defaults change.
     */
    override fun proceed3DS2(sessionIdHeader: String, params: String) =
        Gson().fromJson(params, BrowserInfo::class.java)
            .apply {
                useDefaultRequestorUrl()
                browserLanguage = browserLanguage ?: "ru"
                browserJavascriptEnabled = browserJavascriptEnabled ?: "false"
            }
            .let { browserInfo ->
                paySdkApiService.proceed3ds2(
                    sessionIdHeader,
                    browserInfo.browserUserAgent ?: "IE 5.0",
                    "application/x-www-form-urlencoded",
                    browserInfo,
                )
            }.map(::toProceed3ds2Domain)

    override fun getCardInfo(sessionIdHeader: String, bin: String) =
        paySdkApiService.getCardInfo(sessionIdHeader, CardBin(bin))
            .map(::toCardInfoDomain)

    /**
     * Card registration is keyed by the SSO token rather than a session header. The card fields go
     * out as given, with no checks here.
     */
    override fun addNewCard(ssoTokenId: String, cardDomainModel: CardDomainModel) =
        paySdkApiService
            .registerCard(
                PaymentRequest(
                    ssoTokenId,
                    CardDetails(
                        cardDomainModel.cvv,
                        cardDomainModel.cardNumber,
                        cardDomainModel.expirationDate,
                        cardDomainModel.holderName,
                    ),
                ),
            ).map(::toAddNewCardDomain)

    companion object
}
