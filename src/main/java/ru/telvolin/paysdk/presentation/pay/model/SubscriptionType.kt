/*
 * Declares five subscription kinds; declaration order fixes each constant's ordinal.
 */
package ru.telvolin.paysdk.presentation.pay.model

enum class SubscriptionType {
    PLAIN,
    PLAIN_DISCOUNT,
    TRIAL,
    PROMO_PERIOD,
    PROMO_DATE
}
