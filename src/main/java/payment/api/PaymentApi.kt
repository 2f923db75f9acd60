/*
 * Declares the payment backend's HTTP endpoints for Retrofit, which generates the implementation;
 * each method returns an RxJava Single or Observable that performs the request when subscribed.
 * All paths share the v1.3 prefix and are resolved against the Retrofit base URL. Most calls
 * identify the payment session through the Session-Id header, while registerCard, getUserAuthInfo
 * and initSimpleRefill send only a request body.
 */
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Query
import loyalty.LoyaltyInfoResponse
import payment.process.PaymentProcessRequest
import payment.process.PaymentProcessResponse
import offer.AutoPaymentResponse
import pay.model.PaymentMethodsResponse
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
import service.ServiceInfo
import autopayment.request.AutoPaymentOtpConfirmRequest
import autopayment.request.AutoPaymentRegisterRequest
import threeds.model.BrowserInfo
import threeds.model.ThreeDsResponse
import autopayment.response.AutoPaymentOtpConfirmResponse
import autopayment.response.AutoPaymentRegisterResponse
import io.reactivex.Observable
import io.reactivex.Single
import user.auth.UserAuthInfoRequest
import user.auth.UserAuthInfoResponse
import refill.SimpleRefillInitResponse

interface PaymentApi {

    /**
     * Sends no request body; only the Session-Id header goes with this POST.
     */
    @POST("v1.3/payment/otp/resend")
    fun resendOtp(@Header("Session-Id") session: String): Single<ResendOtpResponse>

    /**
     * getPaymentResult, getInvoiceStatus and getTopUpBalance return Observable rather than Single, so
     * callers cannot treat every call here the same way.
     */
    @GET("v1.3/payment/result")
    fun getPaymentResult(@Header("Session-Id") session: String): Observable<ConfirmResultHolder>

    @GET("v1.3/invoice/status")
    fun getInvoiceStatus(@Header("Session-Id") session: String): Observable<PaymentExecutionInfo>

    /**
     * cardId is non-null, so it is always appended, e.g. cardId "123" gives ?cardId=123.
     */
    @GET("v1.3/payment/mtsDengi/balance")
    fun getTopUpBalance(@Header("Session-Id") session: String, @Query("cardId") cardId: String): Observable<PaymentToolTopUpBalanceResponse>

    /**
     * Each map entry becomes its own query parameter, e.g. entries type=mobile and page=1 yield
     * ?type=mobile&page=1.
     */
    @GET("v1.3/payment/simple/services")
    fun getSimpleServices(@Header("Session-Id") session: String, @QueryMap servicesParams: Map<String, String>): Single<ServiceList>

    @GET("v1.3/entryPoints")
    fun getEntryPoints(@Header("Session-Id") session: String, @Query("serviceId") serviceId: String): Single<PromoPaymentsResponse>

    @GET("v1.3/refillLewis/configs")
    fun getRefillConfigs(@Header("Session-Id") session: String, @Query("paymentToolId") paymentToolId: String): Single<BalanceResponse>

    /**
     * Unlike resendOtp, this resend is a GET.
     */
    @GET("v1.3/payment/completed/autoPayment/otp/resend")
    fun resendAutoPaymentOtp(@Header("Session-Id") session: String): Single<ResendOtpResponse>

    @GET("v1.3/loyalty/info")
    fun getLoyaltyInfo(@Header("Session-Id") session: String): Single<LoyaltyInfoResponse>

    @GET("v1.3/promo/cardIssue")
    fun getPromoCardIssue(@Header("Session-Id") session: String): Single<StructureContainer>

    /**
     * Retrofit leaves out a header whose value is null, so a null requestId sends the request
     * without Request-Id.
     */
    @POST("v1.3/service/ewallet/cards/confirm")
    fun confirmCard(@Header("Session-Id") sessionId: String, @Header("Request-Id") requestId: String?): Single<ActionResultDto>

    /**
     * Carries no Session-Id header, only the PaymentRequest body serialized by the configured
     * converter.
     */
    @POST("v1.3/service/ewallet/cards/register")
    fun registerCard(@Body registerCardRequest: PaymentRequest)
        : Single<RegisterCardResponse>

    /**
     * User-Agent and Accept are supplied per call and sent next to the BrowserInfo body, so the
     * caller chooses which browser values the server receives.
     */
    @POST("v1.3/payment/3ds2/proceed")
    fun proceed3ds2(@Header("Session-Id") session: String,
                    @Header("User-Agent") userAgent: String,
                    @Header("Accept") accept: String,
                    @Body params: BrowserInfo): Single<ThreeDsResponse>

    @POST("v1.3/invoice/create ")
    fun createInvoice(@Header("Session-Id") session: String, @Body params: RedirectParams): Single<PaymentPageInfo>

    /**
     * Sends no Session-Id header, only the UserAuthInfoRequest body.
     */
    @POST("v1.3/user/auth/info")
    fun getUserAuthInfo(@Body params: UserAuthInfoRequest): Single<UserAuthInfoResponse>

    /**
     * As in confirmCard, a null requestId omits the Request-Id header; the response type matches
     * getPaymentResult, so both results can be handled the same way.
     */
    @POST("v1.3/payment/confirm")
    fun confirmPayment(@Header("Session-Id") sessionId: String, @Header("Request-Id") requestId: String?, @Body request: ConfirmRequest): Single<ConfirmResultHolder>

    @POST("v1.3/payment/simple/params")
    fun getSimplePaymentParams(@Header("Session-Id") sessionId: String, @Body params: PaymentParamsRequest): Single<AutoPaymentResponse>

    /**
     * Same headers and BrowserInfo body as proceed3ds2, but posted under the ewallet cards path
     * and answered with CardThreeDsResponse.
     */
    @POST("v1.3/service/ewallet/cards/3ds2/proceed")
    fun proceedCard3ds2(@Header("Session-Id") session: String,
                        @Header("User-Agent") userAgent: String,
                        @Header("Accept") accept: String,
                        @Body params: BrowserInfo): Single<CardThreeDsResponse>

    @POST("v1.3/card/info")
    fun getCardInfo(@Header("Session-Id") session: String, @Body cardBin: CardBin): Single<ServiceInfo>

    /**
     * A null isSbpTokenCreate drops the parameter from the URL; true or false is sent as the text
     * true or false.
     */
    @GET("v1.3/payment/method/sbp/info")
    fun getSbpInfo(@Header("Session-Id") session: String, @Query("isSbpTokenCreate") isSbpTokenCreate: Boolean?): Single<BankAppList>

    @POST("v1.3/payment/info")
    fun getPaymentInfo(@Header("Session-Id") session: String, @Body paymentInfoRequest: PaymentSession): Single<PaymentInfoResponse>

    @POST("v1.3/payment/completed/autoPayment/otp/confirm")
    fun confirmAutoPaymentOtp(@Header("Session-Id") sessionId: String, @Body autoPaymentRequest: AutoPaymentOtpConfirmRequest): Single<AutoPaymentOtpConfirmResponse>

    @POST("v1.3/payment/completed/autoPayment/register")
    fun registerAutoPayment(@Header("Session-Id") session: String, @Body request: AutoPaymentRegisterRequest): Single<AutoPaymentRegisterResponse>

    @POST("v1.3/payment/process")
    fun processPayment(@Header("Session-Id") sessionId: String, @Body request: PaymentProcessRequest): Single<PaymentProcessResponse>

    /**
     * Also sends no Session-Id header; the AuthTokens object is posted as the body.
     */
    @POST("v1.3/payment/simple/refill/init")
    fun initSimpleRefill(@Body simpleRefillInitRequest: AuthTokens): Single<SimpleRefillInitResponse>

    /**
     * serviceId is always sent, while each selected-tool parameter is left out when null, e.g.
     * only ?serviceId=5 when both are null.
     */
    @GET("v1.3/payment/methods")
    fun getPaymentMethods(@Header("Session-Id") session: String, @Query("serviceId") serviceId: String, @Query("selectedPaymentToolType") paymentComplexType: String?, @Query("selectedPaymentToolId") paymentToolId: String?): Single<PaymentMethodsResponse>

}
