package app.nfc.callbacks

import app.nfc.CardData
import app.nfc.NfcEvent
import app.nfc.NfcReaderSession
import com.github.devnied.emvnfccard.model.enums.CardStateEnum
import kotlin.jvm.internal.Ref
import ru.telvolin.nfccardreader.nfccardreaderlib.model.EmvCard

/** Reports a card read's result to the session's listener (the NFC branch of the merged `SessionTask`). */
class CardReadResultTask(
    val exception: Ref.BooleanRef,
    val card: Ref.ObjectRef<*>,
    val session: NfcReaderSession,
) : Runnable {
    override fun run() {
        // When this flag is set or no card was read, only TagDiscovered is reported.
        if (!exception.element && card.element != null) {
            val cardNumber: String? = (card.element as EmvCard).cardNumber
            // A null or empty number also falls through to TagDiscovered.
            if (!cardNumber.isNullOrEmpty()) {
                if ((card.element as EmvCard).cardNumber.isNotBlank()) {
                    // With no listener set, the event is dropped.
                    session.listener?.invoke(
                        NfcEvent.CardDetected(CardData(card.element as EmvCard))
                    )
                    return
                }
                // Reached only when the number is whitespace-only; a locked card then picks
                // ReaderDisabled over TagDiscovered.
                if ((card.element as EmvCard).state == CardStateEnum.LOCKED) {
                    session.listener?.invoke(NfcEvent.ReaderDisabled)
                    return
                }
                session.listener?.invoke(NfcEvent.TagDiscovered)
                return
            }
        }
        session.listener?.invoke(NfcEvent.TagDiscovered)
    }
}
