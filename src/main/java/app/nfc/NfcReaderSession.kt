/*
 * Holds the state that one NFC reading session shares: the adapter and activity set by the
 * controller, the event listener, and a receiver with its intent filter. The receiver turns
 * adapter state broadcasts into AdapterOn or AdapterOff events. It hands each discovered tag to
 * CardReadTask on a single-thread executor.
 */
package app.nfc

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import app.reader.ReaderLock
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Класс сессии считывателя NFC.
 */
class NfcReaderSession {

    val lock = ReaderLock()
    /**
     * With one thread, card reads queued by successive broadcasts run one after another and never
     * at the same time.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(1)
    val stateReceiver: NfcStateReceiver = NfcStateReceiver(this)
    val filter: IntentFilter = IntentFilter().apply {
        addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        // This custom action name is matched literally in onReceive and differs from
        // NfcAdapter.ACTION_TECH_DISCOVERED.
        addAction("NFC_TECH_DISCOVERED")
    }

    var listener: NfcEventListener? = null
    var adapter: NfcAdapter? = null
    var activity: Activity? = null

    /**
     * Класс для получения сообщений о состоянии NFC.
     */
    class NfcStateReceiver(
        private val session: NfcReaderSession
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "NFC_TECH_DISCOVERED" -> {
                    val extra = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                    // TechDiscovered is always sent first; if the Tag extra is missing,
                    // TagDiscovered follows instead of a card read.
                    session.listener?.onEvent(NfcEvent.TechDiscovered)
                    if (extra != null) {
                        session.executor.execute(CardReadTask(session, extra))
                    } else {
                        session.listener?.onEvent(NfcEvent.TagDiscovered)
                    }
                }

                NfcAdapter.ACTION_ADAPTER_STATE_CHANGED -> {
                    // Only the fully off and fully on states produce events; transitional states
                    // and a missing extra, read as DEFAULT_CODE, fall through both branches.
                    when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, DEFAULT_CODE)) {
                        NfcAdapter.STATE_OFF -> session.listener?.onEvent(NfcEvent.AdapterOff)
                        NfcAdapter.STATE_ON -> session.listener?.onEvent(NfcEvent.AdapterOn)
                    }
                }
            }
        }

        companion object {
            private const val DEFAULT_CODE: Int = 1
        }

    }
}
