package ru.jalnotro.main.feature.subscriptions.flow.pay.entity

/**
 * What the subscription pay screen was opened to do; picks its main button, texts and the
 * completion screen that follows.
 */
enum class PayActionArgument {
    CONTINUE,
    PAY,
    RENEW,
    CANCEL,
    NEW,
}
