package app.cardscan

import app.nfc.CardData

/** The NFC scan page's presenter, as the page holds it. */
interface CardScanView {
    /** Puts the read card's number and expiry into the payment and goes back to the payment tools. */
    fun onCardRead(card: CardData)

    fun resetSdk()
}
