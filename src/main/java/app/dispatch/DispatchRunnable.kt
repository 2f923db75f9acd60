package app.dispatch

import android.os.Parcelable
import com.google.firebase.perf.util.Timer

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
        // kind 0 records a metric from a Timer; the NFC tag read (any other kind) is app.nfc.CardReadTask.
        when (kind) {
            0 -> {
                val collector = payload as PerfMetricCollector
                val reading = collector.collectMetric(parcelable as Timer)
                // A null reading is dropped rather than added.
                if (reading != null) {
                    collector.metricReadings.add(reading)
                }
            }
        }
    }
}
