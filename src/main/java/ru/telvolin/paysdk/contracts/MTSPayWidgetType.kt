package ru.telvolin.paysdk.contracts

/**
 * Тип виджета; MINI_WIDGET продолжает оплату в сессии SDK.
 */
enum class MTSPayWidgetType {
    WIDGET,
    MINI_WIDGET
}
