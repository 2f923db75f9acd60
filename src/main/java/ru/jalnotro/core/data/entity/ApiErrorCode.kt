package ru.jalnotro.core.data.entity

/** Error codes of the store API that callers tell apart; [code] is the body's `code` field. */
enum class ApiErrorCode(val code: String) {
    APP_ALREADY_PURCHASED("APP_ALREADY_PURCHASED"),
    ORDER_NOT_FOUND("ORDER_NOT_FOUND"),
    COUPON_NOT_AVAILABLE("COUPON_NOT_AVAILABLE"),
}
