/*
 * Computes a fingerprint string when run and hands it to the listener, hashing fingerprinter
 * output with the given hasher at the fixed V_5 version and the chosen stability level.
 */
package device.fingerprint

import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.Fingerprinter.Version
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel
import com.fingerprintjs.android.fingerprint.tools.b_2
import ru.telvolin.analytics.sdk.StringResumeCallback
import text.hashing.Hasher

internal class FingerprintTask(
    private val hasher: Hasher,
    private val fingerprinter: Fingerprinter,
    private val stabilityLevel: StabilityLevel,
    listener: StringResumeCallback,
) : Runnable {
    private val version: Version = Version.V_5
    /**
     * The callback is held as a plain function, and it is invoked on whichever thread executes
     * run.
     */
    private val listener: (String) -> Unit = listener

    override fun run() {
        listener.invoke(getFingerprint())
    }

    @Suppress("DEPRECATION")
    private fun getFingerprint(): String {
        return if (version < Version.V_5) {
            // This branch hashes four separate signal groups, joins the four hashes with no
            // separator, then hashes the joined text once more.
            listOf(
                Fingerprinter.b(hasher, b_2.c(fingerprinter.a, version, stabilityLevel)),
                Fingerprinter.b(hasher, b_2.e(fingerprinter.a, version, stabilityLevel)),
                Fingerprinter.b(hasher, b_2.b(fingerprinter.a, version, stabilityLevel)),
                Fingerprinter.b(hasher, b_2.d(fingerprinter.a, version, stabilityLevel)),
            ).joinToString("").hash()
        } else {
            Fingerprinter.b(hasher, fingerprinter.a.a(version, stabilityLevel))
        }
    }

    private fun String.hash(): String = hasher.getHash(this)
}
