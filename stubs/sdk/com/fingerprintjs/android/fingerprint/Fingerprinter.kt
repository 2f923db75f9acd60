// Stand-in for FingerprintJS Android (com.fingerprintjs.android:fingerprint), which Maven Central
// does not serve: only the fingerprint versions that the project names.
package com.fingerprintjs.android.fingerprint

class Fingerprinter private constructor() {
    enum class Version { V_1, V_2, V_3, V_4, V_5 }
}
