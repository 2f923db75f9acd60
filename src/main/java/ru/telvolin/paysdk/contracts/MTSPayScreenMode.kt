package ru.telvolin.paysdk.contracts

/**
 * Режим отображения экранов: DYNAMIC по высоте содержимого, TOP на всю высоту.
 */
enum class MTSPayScreenMode {
    DYNAMIC,
    TOP
}
