/*
 * Keeps one payment session's state in memory: the init options, the internal and mini-widget
 * options, the shared data and the last error, each replaced through its setter. Reads fall back
 * across these sources: payer data comes from the payment info first and then from the simple
 * refill init, and the session id is looked up in a fixed order. reset clears only the error;
 * options and shared data stay until they are replaced.
 */
package app.pay

import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPayMiniWidgetInitOptions
import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions
import ru.telvolin.paysdk.presentation.model.internal.InternalInitOptions
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import ru.telvolin.paysdk.presentation.model.internal.screens.PaymentToolsFlowData
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.profile.PayerData

class MtsPaySessionState : PaySessionStore {

    private var error: MTSPayError? = null
    /**
     * setPaymentToolsFlowData and setRefillOptions write into the current object, so setSharedData
     * with a new object drops those values unless it carries them too.
     */
    private var sharedData: SharedData = SharedData()

    private var initOptions: MTSPayInitOptions = MTSPayInitOptions()
    private var internalInitOptions: InternalInitOptions = InternalInitOptions(null, null)
    private var miniWidgetInitOptions: MTSPayMiniWidgetInitOptions = MTSPayMiniWidgetInitOptions()

    override fun getInitOptions(): MTSPayInitOptions = initOptions

    override fun getInternalInitOptions(): InternalInitOptions = internalInitOptions

    override fun getMiniWidgetInitOptions(): MTSPayMiniWidgetInitOptions = miniWidgetInitOptions

    override fun reset() {
        error = null
    }

    override fun getPayerData(): PayerData? {
        return sharedData.paymentInfo?.payerData ?: sharedData.simpleRefillInit?.payerData
    }

    override fun setPaymentToolsFlowData(paymentToolsFlowData: PaymentToolsFlowData?) {
        sharedData.paymentToolsFlowData = paymentToolsFlowData
    }

    override fun getPaymentToolsFlowData(): PaymentToolsFlowData? {
        return sharedData.paymentToolsFlowData
    }

    override fun getSessionId(): String {
        // The first non-null id wins: session options, then simple refill init, then card register
        // info, then internal options, with an empty string when none is set.
        return initOptions.sessionOptions?.sessionId ?: sharedData.simpleRefillInit?.sessionId
        ?: sharedData.cardRegisterSessionInfo?.sessionId ?: internalInitOptions.sessionId.orEmpty()
    }

    override fun setRefillOptions(refillServiceOptions: MTSPayRefillServiceOptions) {
        sharedData.refillServiceOptions = refillServiceOptions
        // This write happens only when the init options already have refill options; otherwise
        // only the shared data keeps the service options.
        initOptions.refillOptions?.service = refillServiceOptions
    }

    override fun getError(): MTSPayError? {
        return error
    }

    override fun setError(mtsPayError: MTSPayError) {
        this.error = mtsPayError
    }

    override fun getSharedData(): SharedData {
        return sharedData
    }

    override fun setSharedData(sharedData: SharedData) {
        this.sharedData = sharedData
    }

    override fun setInitOptions(initOptions: MTSPayInitOptions) {
        this.initOptions = initOptions
    }

    override fun setInternalInitOptions(internalInitOptions: InternalInitOptions) {
        this.internalInitOptions = internalInitOptions
    }

    override fun setMiniWidgetInitOptions(miniWidgetInitOptions: MTSPayMiniWidgetInitOptions) {
        this.miniWidgetInitOptions = miniWidgetInitOptions
    }
}
