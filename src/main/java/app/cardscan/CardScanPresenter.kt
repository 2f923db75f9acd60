/*
 * Turns card data from a card reader into a display-ready card number and an MM/yy expiry date. It
 * hands both to the pair callback, calls openCardCountry on the navigation use case, and then asks
 * the SDK session to show payment tools.
 */
package app.cardscan

import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel as BaseViewModel
import app.listeners.StringPairCallback
import app.nfc.CardData
import java.text.SimpleDateFormat
import java.util.Locale
import ru.telvolin.nfccardreader.nfccardreaderlib.enums.EmvCardScheme
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation

class CardScanPresenter(private val scanCardFragmentUseCase: StringPairCallback, private val analyticsUseCase: CardFormNavigation) : BaseViewModel(), CardScanView {
    override fun onCardRead(card: CardData) {
        val cardReaderData = card.emvCard
        // Strips spaces, then adds a space after every four-digit run, so "4111111111111111"
        // becomes "4111 1111 1111 1111 ", and the trim below drops the final space.
        val cardNumberMask: (String) -> String = {
            it.replace(" ", "")
                .replace(Regex("\\d{4}"), "$0 ")
        }
        // American Express numbers are grouped as 4-6-5 digits
        val cardNumberMaskAE: (String) -> String = {
            it.replace(" ", "")
                .replaceFirst(Regex("\\d{4}"), "$0 ")
                .replaceFirst(Regex("\\d{6}"), "$0 ")
                .replaceFirst(Regex("\\d{5}"), "$0")
        }
        val simpleDateFormat = SimpleDateFormat("MM/yy", Locale.getDefault())
        // A blank number gets an all-zero placeholder, and a null card or null number gives an
        // empty string.
        val cardNumber = cardReaderData?.cardNumber?.let {
            if (it.isNotBlank()) {
                if (cardReaderData.type == EmvCardScheme.AMERICAN_EXPRESS)
                    cardNumberMaskAE(it)
                else
                    cardNumberMask(it)
            } else {
                "0000 0000 0000 0000"
            }
        }?.trim() ?: ""
        val endDate = cardReaderData?.expireDate?.let { simpleDateFormat.format(it) } ?: ""
        scanCardFragmentUseCase.onPair(cardNumber, endDate)
        analyticsUseCase.openCardCountry()
        resetSdk()
    }

    override fun resetSdk() {
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }
}
