package ru.telvolin.paysdk.presentation.model.internal

/**
 * Где оплата через СБП ушла из SDK: в приложение банка, в браузер, или не ушла.
 */
enum class SbpStateFlow {
    CANCELED,
    OPEN_APP,
    OPEN_BROWSER,
    APP_NOT_INSTALLED
}
