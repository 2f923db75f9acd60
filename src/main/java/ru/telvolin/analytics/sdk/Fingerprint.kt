/*
 * Holds a fingerprint test string paired with its hash.
 */
package ru.telvolin.analytics.sdk

data class Fingerprint(
    val fingerprintTest: String,
    val fingerprintTestHash: String
)
