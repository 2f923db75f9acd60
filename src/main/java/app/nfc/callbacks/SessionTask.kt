package app.nfc.callbacks

import android.content.Context
import app.nfc.CardData
import app.nfc.NfcEvent
import app.nfc.NfcReaderSession
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import kotlin.jvm.internal.Ref
import ru.telvolin.nfccardreader.nfccardreaderlib.model.EmvCard

// Shared task: kind 0 updates the perf session, any other kind reports the NFC read result.
class SessionTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Fields are cast according to kind; a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                SessionManager.b(
                    first as SessionManager,
                    second as Context,
                    third as PerfSession
                )
            }

            else -> {
                // When this flag is set or no card was read, only TagDiscovered is reported.
                val exception = first as Ref.BooleanRef
                val card = second as Ref.ObjectRef<*>
                val session = third as NfcReaderSession
                if (!exception.element && card.element != null) {
                    val cardNumber: String? = (card.element as EmvCard).a()
                    // A null or empty a() also falls through to TagDiscovered.
                    if (!cardNumber.isNullOrEmpty()) {
                        if ((card.element as EmvCard).a().isNotBlank()) {
                            // With no listener set, the event is dropped.
                            session.listener?.invoke(
                                NfcEvent.CardDetected(CardData(card.element as EmvCard))
                            )
                            return
                        }
                        // Reached only when a() is whitespace-only; d() then picks ReaderDisabled
                        // over TagDiscovered.
                        if ((card.element as EmvCard).d()) {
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
    }
}
