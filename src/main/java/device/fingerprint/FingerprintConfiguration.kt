/*
 * Pairs a version number with a hasher built fresh for each instance; equality, hashing and the
 * text form all cover both.
 */
package device.fingerprint

import text.hashing.Hash128
import text.hashing.Hasher

@Deprecated(
    message = "This symbol is deprecated because it may be useful only when using deprecated Fingerprinter.getFingerprint(stabilityLevel, listener) or Fingerprinter.getDeviceId(listener) methods. Whenever we remove those methods from the library, we will remove this symbol as well.",
)
internal class FingerprintConfiguration(
    val version: Int,
) {
    
    /**
     * Each instance creates its own Hash128, so whether two configurations are equal also depends
     * on how Hash128 defines equality.
     */
    val hasher: Hasher = Hash128()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FingerprintConfiguration) return false
        if (version != other.version) return false
        if (hasher != other.hasher) return false
        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + hasher.hashCode()
        return result
    }

    override fun toString(): String {
        // The text form begins with Configuration, not the class name.
        return "Configuration(version=$version, hasher=$hasher)"
    }
}
