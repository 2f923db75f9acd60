/*
 * Lists the follow-up actions a payment result can request; NOTHING means none.
 */
package ru.telvolin.paysdk.presentation.model

enum class MTSPayActionType {
    SHOULD_OPEN_AUTO_PAYMENT_SETTINGS,
    SHOULD_OPEN_SUPPORT,
    SHOULD_OPEN_LEWIS_LANDING,
    NOTHING
}
