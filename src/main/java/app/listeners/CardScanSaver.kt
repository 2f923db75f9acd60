/*
 * Takes a scanned card number and expiry date and stores them as emvCardData in the session's
 * payment-tools flow data.
 */
package app.listeners

import app.pay.MtsPaySessionState
import app.pay.PaySessionStore
import ru.telvolin.paysdk.presentation.model.internal.ScanCardData

class CardScanSaver(shareDataRepository: MtsPaySessionState): StringPairCallback {
    @JvmField
    val repository: PaySessionStore = shareDataRepository

    override fun onPair(cardNumber: String, cardExpire: String) {
        // When no flow data is set, the scan is dropped; otherwise a copy with only emvCardData
        // changed replaces it.
        repository.paymentToolsFlowData?.let { data ->
            repository.setPaymentToolsFlowData(
                data.copy(
                    emvCardData = ScanCardData(cardNumber = cardNumber, cardExpireDate = cardExpire)
                )
            )
        }
    }
}
