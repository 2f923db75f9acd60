package app.nfc

/** Receives the NFC reader's events (adapter state, reader state, cards read). */
interface NfcEventListener {
    fun onEvent(data: NfcEvent)

    operator fun invoke(data: NfcEvent) = onEvent(data)
}
