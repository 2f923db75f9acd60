package ru.telvolin.paysdk.contracts

enum class MTSPayWidgetButtonType {
    PLAIN
}
