/*
 * Events that NFC reader, adapter and tag changes send to listeners; only CardDetected carries
 * data, the card that was read.
 */
package app.nfc

sealed class NfcEvent {
    object ReaderEnabled : NfcEvent()
    object ReaderDisabled : NfcEvent()
    object AdapterOn : NfcEvent()
    object AdapterOff : NfcEvent()
    object TechDiscovered : NfcEvent()
    object TagDiscovered : NfcEvent()
    object ReaderError : NfcEvent()
    class CardDetected(val card: CardData) : NfcEvent()

}
