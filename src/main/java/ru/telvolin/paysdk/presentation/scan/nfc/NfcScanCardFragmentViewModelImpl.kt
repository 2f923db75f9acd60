/*
 * Formats the card number and expiry from an NFC scan, stores them through the scan use case, logs
 * the scan and then navigates back.
 */
package ru.telvolin.paysdk.presentation.scan.nfc

import java.text.SimpleDateFormat
import java.util.Locale
import ru.telvolin.nfccardreader.NfcScanResult
import ru.telvolin.nfccardreader.nfccardreaderlib.enums.EmvCardScheme
import ru.telvolin.paysdk.PaySdkComponent
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.presentation.scan.usecase.ScanCardFragmentUseCase
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class NfcScanCardFragmentViewModelImpl(
    private val scanCardFragmentUseCase: ScanCardFragmentUseCase,
    private val analyticsUseCase: CardFormNavigation
) : PaySdkBaseViewModel(), NfcScanCardFragmentViewModel {

    override fun onCardScanned(card: NfcScanResult) {
        val nfcUsed = card.emvCard?.let { emvCard ->
            val cardNumber: String = emvCard.cardNumber
            // Strips spaces, adds a space after every four digits and trims, so 4276123456789012
            // becomes 4276 1234 5678 9012. A blank number gives a fixed zero-filled grouping
            // instead.
            cardNumber.takeIf { it.isNotBlank() }?.run {
                replace(" ", "")
                    .replace(
                        "\\d{4}".toRegex(),
                        "$0 "
                    )
                    .run {
                        // For American Express the grouping is redone as 4-6-5, so 378282246310005
                        // becomes 3782 822463 10005.
                        if (emvCard.cardScheme == EmvCardScheme.AMERICAN_EXPRESS) {
                            replace(" ", "")
                                .replace("(\\d{4})(\\d{6})(\\d{5})".toRegex(), "$1 $2 $3")
                        } else this
                    }
                    .trim()
            } ?: "0000 0000 0000 0000"
        } ?: ""

        // Formats the month and two-digit year as MM/yy in the default locale; a missing expiry
        // gives an empty string.
        val simpleDateFormat = SimpleDateFormat("MM/yy", Locale.getDefault())

        val expDate = card.emvCard?.expireDate?.let {
            simpleDateFormat.format(it)
        } ?: ""

        // The card data is stored before close() navigates back.
        scanCardFragmentUseCase.setCardData(
            cardNumber = nfcUsed,
            expDate = expDate
        )
        analyticsUseCase.nfcCardScanned()
        close()
    }

    override fun close() {
        PaySdkComponent.checkInitialized()
        PaySdkComponent.router().back()
    }

}
