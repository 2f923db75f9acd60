package app.dispatch

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Parcelable
import app.nfc.NfcReaderSession
import app.nfc.callbacks.SessionTask
import app.nfc.reader.NfcCardReader
import app.nfc.transport.IsoDepChannel
import com.google.firebase.perf.util.Timer
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * payload and parcelable are cast according to kind, so a mismatched pair throws
 * ClassCastException in run.
 */
class DispatchRunnable(
    val payload: Any,
    val parcelable: Parcelable,
    val kind: Int
) : Runnable {

    override fun run() {
        // kind 0 records a metric from a Timer; any other value reads a card from an NFC tag.
        when (kind) {
            0 -> {
                val collector = payload as PerfMetricCollector
                val reading = collector.collectMetric(parcelable as Timer)
                // A null reading is dropped rather than added.
                if (reading != null) {
                    collector.metricReadings.add(reading)
                }
            }
            else -> {
                val self = payload as NfcReaderSession
                val tag = parcelable as Tag

                // Shared holders handed on to the session callback
                val result = Ref.ObjectRef<Any?>()
                val failed = Ref.BooleanRef()

                val isoDep: IsoDep? = IsoDep.get(tag)
                try {
                    isoDep!!.connect()
                    val channel = IsoDepChannel(isoDep)
                    result.element = NfcCardReader(channel).readCard()
                } catch (e: IOException) {
                    // An IOException sets failed and leaves result null.
                    failed.element = true
                } finally {
                    // IsoDep.get returns null for tags without IsoDep support, so only an obtained
                    // IsoDep is closed.
                    if (isoDep != null) {
                        try {
                            isoDep.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                // The callback is queued only after the tag is closed.
                self.lock.execute(SessionTask(failed, result, self, 1))
            }
        }
    }
}
