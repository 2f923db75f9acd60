/*
 * Turns the SDK's domain inputs into request objects for the injected PaymentApi and maps each
 * response through its own mapper. Each override makes exactly one API call and passes the result
 * through that mapper's invoke via map. The session id header is passed through unchanged wherever
 * a method takes one. Two 3DS2 methods first parse browser data from a JSON string with Gson and
 * fill in defaults. The only state is a per-instance memory cache, and in this file only
 * clearCache touches it.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.api.PaymentApi
import autopayment.request.AutoPaymentConditionsRequest
import autopayment.request.AutoPaymentOtpConfirmRequest
import autopayment.request.AutoPaymentRegisterRequest
import autopayment.request.BalanceConditionRequest
import autopayment.request.FixedDateConditionRequest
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
import payment.process.PaymentProcessRequest
import payment.process.PaymentToolOptions
import payment.process.PaymentToolRequest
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
import user.auth.UserAuthInfoRequest

/**
 * Every override follows one pattern: build the request, call one PaymentApi method, and map the
 * result with the mapper for that endpoint.
 */
class PaySdkCoreRepositoryImpl(
    private val paySdkApiService: PaymentApi,
) : PaySdkCoreRepository {

    /**
     * Created per repository instance, so two instances never share cached data.
     */
    private val cacheRepository = MemoryCache()

    /**
     * Not an interface override, so callers must hold the concrete class to clear the cache.
     */
    fun clearCache() = cacheRepository.clear()

    override fun resendSMS(sessionIdHeader: String) = paySdkApiService.resendOtp(sessionIdHeader).map(ResendSmsMapper::invoke)

    override fun statusPay(sessionIdHeader: String) = paySdkApiService.getPaymentResult(sessionIdHeader).map(StatusPayMapper::invoke)

    override fun statusInvoice(sessionIdHeader: String) = paySdkApiService.getInvoiceStatus(sessionIdHeader).map(StatusInvoiceMapper::invoke)

    /**
     * cardId is forwarded as given, with no check for empty text.
     */
    override fun getMtsDengiCardBalance(sessionIdHeader: String, cardId: String) =
        paySdkApiService.getTopUpBalance(sessionIdHeader, cardId).map(MtsDengiCardBalanceMapper::invoke)

    /**
     * The map of service parameters goes to the API untouched; this method does no filtering or
     * validation.
     */
    override fun simpleInitServices(sessionIdHeader: String, servicesParams: Map<String, String>) =
        paySdkApiService.getSimpleServices(sessionIdHeader, servicesParams).map(SimpleInitServicesMapper::invoke)

    override fun getEntryPoints(sessionIdHeader: String, serviceId: String) =
        paySdkApiService.getEntryPoints(sessionIdHeader, serviceId).map(EntryPointsMapper::invoke)

    override fun getTopUpLewisConfig(sessionIdHeader: String, paymentToolId: String) =
        paySdkApiService.getRefillConfigs(sessionIdHeader, paymentToolId).map(TopUpLewisConfigMapper::invoke)

    override fun resendAutoPaymentSMS(sessionIdHeader: String) =
        paySdkApiService.resendAutoPaymentOtp(sessionIdHeader).map(ResendAutoPaymentSmsMapper::invoke)

    override fun getLoyaltyInfo(sessionIdHeader: String) =
        paySdkApiService.getLoyaltyInfo(sessionIdHeader).map(LoyaltyInfoMapper::invoke)

    override fun getPromoCardIssue(sessionIdHeader: String) =
        paySdkApiService.getPromoCardIssue(sessionIdHeader).map(PromoCardIssueMapper::invoke)

    /**
     * A null confirmation code is passed through to confirmCard as null.
     */
    override fun addNewCardEwalletConfirm(sessionIdHeader: String, confirmationCode: String?) =
        paySdkApiService.confirmCard(sessionIdHeader, confirmationCode).map(AddNewCardEwalletConfirmMapper::invoke)

    /**
     * Because the when is used as a value, the compiler requires it to cover every kind of
     * confirmInput. A new confirmation kind will not compile until a branch that wraps it in an
     * API input type is added here.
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
        ).map(PaymentConfirmMapper::invoke)

    /**
     * Each condition is optional on its own. A null balanceLimits gives a null balance condition,
     * and a null fixedDate gives a null date condition, so a plan with neither sends an empty
     * conditions object. The amount is sent as its toString text.
     */
    override fun registerAutoPayment(sessionIdHeader: String, request: PaymentPlan) =
        paySdkApiService
            .registerAutoPayment(
                sessionIdHeader,
                AutoPaymentRegisterRequest(
                    AutoPaymentConditionsRequest(
                        request.condition.balanceLimits?.run {
                            // Inside run, balanceThreshold and monthlyPaymentsLimit are the
                            // properties of balanceLimits, not of the plan.
                            BalanceConditionRequest(
                                balanceThreshold,
                                monthlyPaymentsLimit,
                            )
                        },
                        request.condition.fixedDate
                            ?.run { FixedDateConditionRequest(fixedDate) },
                    ),
                    request.amount.toString(),
                    request.confirmConditionsAfterPayment,
                ),
            ).map(RegisterAutoPaymentMapper::invoke)

    /**
     * The request takes id, then amount, then params, which is not the order of this method's
     * parameters. A null params map is sent as null.
     */
    override fun sendSimpleParams(
        sessionIdHeader: String,
        id: String,
        params: Map<String, String>?,
        amount: String,
    ) = paySdkApiService
        .getSimplePaymentParams(
            sessionIdHeader,
            PaymentParamsRequest(
                id,
                amount,
                params,
            ),
        ).map(SendSimpleParamsMapper::invoke)

    /**
     * No session header is sent for this call; the nullable service token is the only input.
     */
    override fun sendUserAuthInfo(serviceToken: String?) =
        paySdkApiService.getUserAuthInfo(
            UserAuthInfoRequest(
                serviceToken,
            ),
        ).map(SendUserAuthInfoMapper::invoke)

    /**
     * This call also has no session header. ssoTokenId may be null and is wrapped together with
     * the service token.
     */
    override fun simpleInitRefill(serviceToken: String, ssoTokenId: String?) =
        paySdkApiService.initSimpleRefill(
            AuthTokens(
                serviceToken,
                ssoTokenId,
            ),
        ).map(SimpleInitRefillMapper::invoke)

    /**
     * Both optional parts can drop out. An empty or null card BIN is sent as null, and cardId is
     * only sent inside a PaymentTool when serviceToken is present. For example, serviceToken null
     * with cardId "42" sends no tool at all, so the card id is lost.
     */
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
                    // Reads the outer serviceToken rather than the let argument; inside let they
                    // hold the same non-null value.
                    PaymentTool(
                        serviceToken,
                        cardId,
                    )
                },
            ),
        ).map(PaymentInfoMapper::invoke)

    /**
     * Only the redirect URL and the SBP token flag of invoiceCreate are sent.
     */
    override fun createInvoice(sessionIdHeader: String, invoiceCreate: InvoiceCreate) =
        paySdkApiService
            .createInvoice(
                sessionIdHeader,
                RedirectParams(invoiceCreate.redirectUrl, invoiceCreate.isSbpTokenCreate),
            ).map(CreateInvoiceMapper::invoke)

    /**
     * Builds a request from three sections: the payment tool, which is always present, and an
     * optional extra process and loyalty withdrawal, each null when its source is null.
     */
    override fun paymentProcess(sessionIdHeader: String, paymentProcessDomainModel: PaymentParams) =
        paySdkApiService
            .processPayment(
                sessionIdHeader,
                PaymentProcessRequest(
                    paymentProcessDomainModel.paymentTool.run {
                        // UNKNOWN is sent as a null card type, and any other type is sent as its
                        // value.
                        PaymentToolRequest(
                            if (cardType != PaymentMethodType.UNKNOWN) cardType.value else null,
                            id,
                            card?.run {
                                // With no card, no card data is sent, for example when only a
                                // saved tool id is used. The save-card flag is sent as its string
                                // form.
                                CardData(
                                    number,
                                    expiryMonth,
                                    expiryYear,
                                    cvc,
                                    ownerName,
                                    isNeedSaveCard.toString(),
                                )
                            },
                            PaymentToolOptions(isUseSbpToken).takeIf { isUseSbpToken },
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
                                        details.phone,
                                        details.email,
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
                                    // The enum constant's name in lower case becomes the direction
                                    // text. NONE is sent as null, so the server gets no direction.
                                    // A null cashback amount is also sent as null.
                                    cashback.direction.name.lowercase()
                                } else {
                                    null
                                },
                            )
                        },
                ),
            ).map(PaymentProcessMapper::invoke)

    /**
     * Only the otp field of the domain object reaches the request.
     */
    override fun confirmAutoPaymentWithOtp(sessionIdHeader: String, otpConfirm: OtpCode) =
        paySdkApiService
            .confirmAutoPaymentOtp(
                sessionIdHeader,
                AutoPaymentOtpConfirmRequest(otpConfirm.otp),
            ).map(ConfirmAutoPaymentWithOtpMapper::invoke)

    /**
     * The content type and user agent headers are optional and are passed through as given, null
     * included.
     */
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
        ).map(PaymentMethodsMapper::invoke)

    /**
     * The nullable regular-payment flag is forwarded unchanged.
     */
    override fun getSBPKnownBanks(sessionIdHeader: String, isRegularPayment: Boolean?) =
        paySdkApiService
            .getSbpInfo(sessionIdHeader, isRegularPayment)
            .map(SbpKnownBanksMapper::invoke)

    // Browser data comes as JSON; missing language and JavaScript flag get defaults before sending.
    override fun addNewCardEwalletProceed3DS2(sessionIdHeader: String, params: String) =
        Gson().fromJson(params, BrowserInfo::class.java)
            .apply {
                // Runs on the parsed object first, so the defaults and the request below see its
                // result.
                useDefaultRequestorUrl()
                browserLanguage = browserLanguage ?: "ru"
                // The JavaScript flag is text, so its default is the string "false" and not a
                // Boolean.
                browserJavascriptEnabled = browserJavascriptEnabled ?: "false"
            }
            .let { browserInfo ->
                paySdkApiService.proceedCard3ds2(
                    sessionIdHeader,
                    browserInfo.browserUserAgent ?: "IE 5.0",
                    "application/x-www-form-urlencoded",
                    browserInfo,
                )
            }.map(AddNewCardEwalletProceed3DS2Mapper::invoke)

    /**
     * Same preparation as addNewCardEwalletProceed3DS2 but calls proceed3ds2 with a different
     * mapper. Any change to the defaults must be made in both methods.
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
            }.map(Proceed3DS2Mapper::invoke)

    /**
     * The raw BIN text is wrapped in CardBin with no length or format check.
     */
    override fun getCardInfo(sessionIdHeader: String, bin: String) =
        paySdkApiService.getCardInfo(sessionIdHeader, CardBin(bin))
            .map(CardInfoMapper::invoke)

    /**
     * Uses the SSO token in place of a session header. Only number, expiry and CVC are sent;
     * unlike the card data in paymentProcess, it carries no owner name or save flag.
     */
    override fun addNewCard(ssoTokenId: String, cardDomainModel: CardDomainModel) =
        paySdkApiService
            .registerCard(
                PaymentRequest(
                    ssoTokenId,
                    CardDetails(
                        cardDomainModel.number,
                        cardDomainModel.expiryMonth,
                        cardDomainModel.expiryYear,
                        cardDomainModel.cvc,
                    ),
                ),
            ).map(AddNewCardMapper::invoke)

    companion object
}
