package errors

import ad.b_2

/** Data-класс с примерной структура ошибки. */
data class ErrorResponse(

    /** Код ошибки. */
    @b_2("code")
    val code: String,

    /** Сообщение об ошибке, понятное пользователю. */
    @b_2("user_error")
    val userError: String,

    /** Системное сообщение об ошибке. */
    @b_2("system_error")
    val systemError: String
)
