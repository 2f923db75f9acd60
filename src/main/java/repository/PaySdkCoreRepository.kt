package repository

import app.payment2.ConfirmedPayment
import app.payment3.CardBinding
import app.profile.SessionInfo
import app.withdrawal.OtpCode
import app.withdrawal.PaymentPlan
import autopayment.AutoPayment
import autopayment.AutoPaymentCodeResponse
import autopayment.AutoPaymentInfo
import invoicemodel.InvoiceCreate
import io.reactivex.Observable
import io.reactivex.Single
import payment.confirm2.ConfirmInfo
import payment.confirm2.PaymentConfirmInput
import payment.process.PaymentParams
import payment.process.PaymentProcessData
import payment.success.PaymentOutcome
import ru.telvolin.paysdkcore.domain.model.CardDomainModel
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo
import ru.telvolin.paysdkcore.domain.model.entry.EntryPoints
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo
import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo
import ru.telvolin.paysdkcore.domain.model.promo.CardIssue
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import ru.telvolin.paysdkcore.domain.model.simple.params.Params
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import topup.TopUpLewisConfig

/**
 * The payment server's calls in domain terms. Session-scoped calls take the session id header;
 * card registration and the user and refill starts take tokens instead.
 */
interface PaySdkCoreRepository {
    fun resendSMS(sessionIdHeader: String): Single<AutoPaymentCodeResponse>
    fun statusPay(sessionIdHeader: String): Observable<ConfirmInfo>
    fun statusInvoice(sessionIdHeader: String): Observable<PaymentOutcome>
    fun getMtsDengiCardBalance(sessionIdHeader: String, cardId: String): Observable<PaymentToolBalance>
    fun simpleInitServices(sessionIdHeader: String, servicesParams: Map<String, String>): Single<PaymentSimpleServices>
    fun getEntryPoints(sessionIdHeader: String, serviceId: String): Single<EntryPoints>
    fun getTopUpLewisConfig(sessionIdHeader: String, paymentToolId: String): Single<TopUpLewisConfig>
    fun resendAutoPaymentSMS(sessionIdHeader: String): Single<AutoPaymentCodeResponse>
    fun getLoyaltyInfo(sessionIdHeader: String): Single<LoyaltyInfo>
    fun getPromoCardIssue(sessionIdHeader: String): Single<CardIssue>
    fun addNewCardEwalletConfirm(sessionIdHeader: String, confirmationCode: String?): Single<CardBinding>
    fun paymentConfirm(sessionIdHeader: String, acceptLanguage: String?, request: PaymentConfirmInput): Single<ConfirmInfo>
    fun registerAutoPayment(sessionIdHeader: String, request: PaymentPlan): Single<AutoPaymentInfo>
    fun sendSimpleParams(sessionIdHeader: String, id: String, params: Map<String, String>?, amount: String): Single<Params>
    fun sendUserAuthInfo(serviceToken: String?): Single<SessionInfo>
    fun simpleInitRefill(serviceToken: String, ssoTokenId: String?): Single<SimpleRefillInit>
    fun getPaymentInfo(sessionIdHeader: String, link: String?, toolGroup: String?, toolId: String?): Single<PaymentInfo>
    fun createInvoice(sessionIdHeader: String, invoiceCreate: InvoiceCreate): Single<InvoiceCreateInfo>
    fun paymentProcess(sessionIdHeader: String, paymentProcessDomainModel: PaymentParams): Single<PaymentProcessData>
    fun confirmAutoPaymentWithOtp(sessionIdHeader: String, otpConfirm: OtpCode): Single<AutoPayment>
    fun getPaymentMethods(sessionIdHeader: String, serviceId: String, contentType: String?, userAgent: String?): Single<SimplePaymentMethods>
    fun getSBPKnownBanks(sessionIdHeader: String, isRegularPayment: Boolean?): Single<List<SBPBankInfo>>
    fun addNewCardEwalletProceed3DS2(sessionIdHeader: String, params: String): Single<payment.session.PaymentSession>
    fun proceed3DS2(sessionIdHeader: String, params: String): Single<ConfirmedPayment>
    fun getCardInfo(sessionIdHeader: String, bin: String): Single<CardInfo>
    fun addNewCard(ssoTokenId: String, cardDomainModel: CardDomainModel): Single<app.payment3.PaymentSession>
}
