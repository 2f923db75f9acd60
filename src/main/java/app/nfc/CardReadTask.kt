package app.nfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import app.nfc.callbacks.CardReadResultTask
import app.nfc.reader.NfcCardReader
import app.nfc.transport.IsoDepChannel
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Reads the card on a discovered tag (the NFC session's branch of the merged `DispatchRunnable`),
 * then hands the result to the session's lock.
 */
class CardReadTask(
    val self: NfcReaderSession,
    val tag: Tag
) : Runnable {

    override fun run() {
        // Shared holders handed on to the session callback
        val result = Ref.ObjectRef<Any?>()
        val failed = Ref.BooleanRef()

        val isoDep: IsoDep? = IsoDep.get(tag)
        try {
            if (isoDep == null) throw IOException("Tag does not support IsoDep")
            isoDep.connect()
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
        self.lock.execute(CardReadResultTask(failed, result, self))
    }
}
