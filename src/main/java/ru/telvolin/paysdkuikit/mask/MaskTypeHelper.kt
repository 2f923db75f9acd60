package ru.telvolin.paysdkuikit.mask

/**
 * Helper для определения типа маски
 */
enum class MaskTypeHelper {
    CARD,
    CARD_DATE,
    PHONE,
    BILL,
    DATE,

    UNKNOWN
}
