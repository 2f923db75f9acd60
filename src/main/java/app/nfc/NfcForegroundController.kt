/*
 * Turns on NFC foreground dispatch for the activity held in activityRef and passes reader events
 * on to the listener held in listenerRef. getInstance builds one shared controller linked to a new
 * NfcReaderSession whose listener is the controller, so session events pass through onEvent.
 * activityRef must be set before enableReader is called.
 */
package app.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Build
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import ru.telvolin.nfccardreader.NfcTechDiscoverReceiver

/**
 * Класс для управления приоритетной обработкой NFC (foreground dispatch).
 */
class NfcForegroundController : NfcEventListener {

    /**
     * With weak references the controller does not keep the activity or listener alive; once they
     * are collected, enableReader returns early and onEvent drops events.
     */
    var activityRef: WeakReference<Activity>? = null
    var session: NfcReaderSession? = null
    var listenerRef: WeakReference<NfcEventListener>? = null

    override fun onEvent(data: NfcEvent) {
        listenerRef?.get()?.onEvent(data)
    }

    fun enableReader() {
        val activity: Activity? = activityRef?.get()
        if (activity == null) {
            System.out.println("activity is null")
            return
        }

        // A missing adapter and an UnsupportedOperationException both count as no NFC, and the
        // method then returns without registering anything.
        val nfcSupported = try {
            NfcAdapter.getDefaultAdapter(activity) != null
        } catch (exception: UnsupportedOperationException) {
            false
        }
        if (!nfcSupported) return

        session?.run {
            adapter = NfcAdapter.getDefaultAdapter(activity)
            this.activity = activity
            // The receiver is registered before the enabled check, so adapter state broadcasts
            // still arrive while NFC is off and a later AdapterOn can be reported.
            ContextCompat.registerReceiver(activity, stateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

            val isEnabled = try {
                NfcAdapter.getDefaultAdapter(activity).isEnabled
            } catch (exception: UnsupportedOperationException) {
                false
            }
            if (isEnabled) {
                adapter?.apply {
                    val component = Intent(activity, NfcTechDiscoverReceiver::class.java)
                    component.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    val pendingIntent = PendingIntent.getBroadcast(
                        activity,
                        0,
                        component,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                    val filters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
                    // Dispatch is limited to tags that expose IsoDep.
                    val techList = arrayOf(arrayOf(IsoDep::class.java.name))
                    this.enableForegroundDispatch(activity, pendingIntent, filters, techList)
                }
                // The session listener is this controller, so the event goes through onEvent to
                // listenerRef.
                listener?.onEvent(NfcEvent.ReaderEnabled)
            } else {
                listener?.onEvent(NfcEvent.AdapterOff)
            }
        }
    }

    companion object {
        @JvmField
        var instance: NfcForegroundController? = null

        @JvmStatic
        fun getInstance(): NfcForegroundController {
            return instance ?: NfcForegroundController().also { controller ->
                val session = NfcReaderSession()
                session.listener = controller
                controller.session = session
                instance = controller
            }
        }
    }
}
