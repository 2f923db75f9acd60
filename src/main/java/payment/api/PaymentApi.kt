package payment.api

import app.auth2.AuthTokens
import app.payment.model.PromoPaymentsResponse
import app.payment.model2.PaymentExecutionInfo
import app.payment4.PaymentRequest
import app.payment6.ServiceList
import balance.BalanceResponse
import solnotia.BankAppList
import otp.ResendOtpResponse
import catalog.StructureContainer
import kk.a_2
import kk.f_2
import kk.i_2
import kk.o_2
import kk.u_2
import kk.t_2
import loyalty.LoyaltyInfoResponse
import payment.process.PaymentProcessRequest
import payment.process.PaymentProcessResponse
import offer.AutoPaymentResponse
import pay.model.PaymentInfo2
import payment.confirm.ConfirmRequest
import payment.confirm.ConfirmResultHolder
import payment.dto.PaymentInfoResponse
import payment.dto.PaymentSession
import payment.model.PaymentPageInfo
import payment.request.PaymentParamsRequest
import paymentredirect.RedirectParams
import card.threeds.CardThreeDsResponse
import ru.telvolin.paysdkcore.data.model.PaymentToolTopUpBalanceResponse
import ewallet.card.ActionResultDto
import ewallet.card.RegisterCardResponse
import service.CardBin
import service.ServiceInfo2
import autopayment.request.AutoPaymentOtpConfirmRequest
import autopayment.request.AutoPaymentRegisterRequest
import threeds.model.BrowserInfo
import threeds.model.ThreeDsResponse
import autopayment.response.AutoPaymentOtpConfirmResponse
import autopayment.response.AutoPaymentRegisterResponse
import xh.j_2
import user.auth.UserAuthInfoRequest
import user.auth.UserAuthInfoResponse
import refill.SimpleRefillInitResponse

/**
 * All endpoints here sit under the v1.3 path. Most take the session as a "Session-Id" value,
 * except registerCard, getUserAuthInfo and initSimpleRefill, which send only their body.
 */
interface PaymentApi {

    @o_2("v1.3/payment/otp/resend")
    fun resendOtp(@i_2("Session-Id") session: String): j_2<ResendOtpResponse>

    /**
     * getPaymentResult, getInvoiceStatus and getTopUpBalance return xh.f_2 rather than j_2, so
     * callers cannot treat every call here the same way.
     */
    @f_2("v1.3/payment/result")
    fun getPaymentResult(@i_2("Session-Id") session: String): xh.f_2<ConfirmResultHolder>

    @f_2("v1.3/invoice/status")
    fun getInvoiceStatus(@i_2("Session-Id") session: String): xh.f_2<PaymentExecutionInfo>

    @f_2("v1.3/payment/mtsDengi/balance")
    fun getTopUpBalance(@i_2("Session-Id") session: String, @t_2("cardId") cardId: String): xh.f_2<PaymentToolTopUpBalanceResponse>

    @f_2("v1.3/payment/simple/services")
    fun getSimpleServices(@i_2("Session-Id") session: String, @u_2 servicesParams: Map<String, String>): j_2<ServiceList>

    @f_2("v1.3/entryPoints")
    fun getEntryPoints(@i_2("Session-Id") session: String, @t_2("serviceId") serviceId: String): j_2<PromoPaymentsResponse>

    @f_2("v1.3/refillLewis/configs")
    fun getRefillConfigs(@i_2("Session-Id") session: String, @t_2("paymentToolId") paymentToolId: String): j_2<BalanceResponse>

    @f_2("v1.3/payment/completed/autoPayment/otp/resend")
    fun resendAutoPaymentOtp(@i_2("Session-Id") session: String): j_2<ResendOtpResponse>

    @f_2("v1.3/loyalty/info")
    fun getLoyaltyInfo(@i_2("Session-Id") session: String): j_2<LoyaltyInfoResponse>

    @f_2("v1.3/promo/cardIssue")
    fun getPromoCardIssue(@i_2("Session-Id") session: String): j_2<StructureContainer>

    /**
     * requestId is nullable here and in confirmPayment, so a caller may confirm without one.
     */
    @o_2("v1.3/service/ewallet/cards/confirm")
    fun confirmCard(@i_2("Session-Id") sessionId: String, @i_2("Request-Id") requestId: String?): j_2<ActionResultDto>

    @o_2("v1.3/service/ewallet/cards/register")
    fun registerCard(@a_2 registerCardRequest: PaymentRequest)
        : j_2<RegisterCardResponse>

    /**
     * User-Agent and Accept travel beside BrowserInfo because 3-D Secure 2 browser data includes
     * the browser's user agent and accept header. proceedCard3ds2 takes the same inputs for the
     * card path and returns CardThreeDsResponse.
     */
    @o_2("v1.3/payment/3ds2/proceed")
    fun proceed3ds2(@i_2("Session-Id") session: String,
                    @i_2("User-Agent") userAgent: String,
                    @i_2("Accept") accept: String,
                    @a_2 params: BrowserInfo): j_2<ThreeDsResponse>

    @o_2("v1.3/invoice/create ")
    fun createInvoice(@i_2("Session-Id") session: String, @a_2 params: RedirectParams): j_2<PaymentPageInfo>

    @o_2("v1.3/user/auth/info")
    fun getUserAuthInfo(@a_2 params: UserAuthInfoRequest): j_2<UserAuthInfoResponse>

    @o_2("v1.3/payment/confirm")
    fun confirmPayment(@i_2("Session-Id") sessionId: String, @i_2("Request-Id") requestId: String?, @a_2 request: ConfirmRequest): j_2<ConfirmResultHolder>

    @o_2("v1.3/payment/simple/params")
    fun getSimplePaymentParams(@i_2("Session-Id") sessionId: String, @a_2 params: PaymentParamsRequest): j_2<AutoPaymentResponse>

    /**
     * Same inputs as proceed3ds2, but for card registration, answered with CardThreeDsResponse.
     */
    @o_2("v1.3/service/ewallet/cards/3ds2/proceed")
    fun proceedCard3ds2(@i_2("Session-Id") session: String,
                        @i_2("User-Agent") userAgent: String,
                        @i_2("Accept") accept: String,
                        @a_2 params: BrowserInfo): j_2<CardThreeDsResponse>

    @o_2("v1.3/card/info")
    fun getCardInfo(@i_2("Session-Id") session: String, @a_2 cardBin: CardBin): j_2<ServiceInfo2>

    /**
     * isSbpTokenCreate is nullable, so it may be passed as null.
     */
    @f_2("v1.3/payment/method/sbp/info")
    fun getSbpInfo(@i_2("Session-Id") session: String, @t_2("isSbpTokenCreate") isSbpTokenCreate: Boolean?): j_2<BankAppList>

    @o_2("v1.3/payment/info")
    fun getPaymentInfo(@i_2("Session-Id") session: String, @a_2 paymentInfoRequest: PaymentSession): j_2<PaymentInfoResponse>

    @o_2("v1.3/payment/completed/autoPayment/otp/confirm")
    fun confirmAutoPaymentOtp(@i_2("Session-Id") sessionId: String, @a_2 autoPaymentRequest: AutoPaymentOtpConfirmRequest): j_2<AutoPaymentOtpConfirmResponse>

    @o_2("v1.3/payment/completed/autoPayment/register")
    fun registerAutoPayment(@i_2("Session-Id") session: String, @a_2 request: AutoPaymentRegisterRequest): j_2<AutoPaymentRegisterResponse>

    @o_2("v1.3/payment/process")
    fun processPayment(@i_2("Session-Id") sessionId: String, @a_2 request: PaymentProcessRequest): j_2<PaymentProcessResponse>

    @o_2("v1.3/payment/simple/refill/init")
    fun initSimpleRefill(@a_2 simpleRefillInitRequest: AuthTokens): j_2<SimpleRefillInitResponse>

    /**
     * Only session and serviceId are required. The selected tool type and id are nullable and may
     * be passed as null.
     */
    @f_2("v1.3/payment/methods")
    fun getPaymentMethods(@i_2("Session-Id") session: String, @t_2("serviceId") serviceId: String, @t_2("selectedPaymentToolType") paymentComplexType: String?, @t_2("selectedPaymentToolId") paymentToolId: String?): j_2<PaymentInfo2>

}
