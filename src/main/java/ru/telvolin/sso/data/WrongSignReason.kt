/*
 * Two signature-mismatch cases, telling this app apart from another app.
 */
package ru.telvolin.sso.data

internal enum class WrongSignReason {
    THIS_APP,
    ANOTHER_APP,
}
