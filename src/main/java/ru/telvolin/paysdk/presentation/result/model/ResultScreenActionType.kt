/*
 * Lists two result-screen actions, CLOSE and OPEN, with no data.
 */
package ru.telvolin.paysdk.presentation.result.model

internal enum class ResultScreenActionType {
    CLOSE,
    OPEN,
}
