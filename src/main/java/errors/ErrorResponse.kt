package errors

import com.google.gson.annotations.SerializedName

/** Data-класс с примерной структура ошибки. */
data class ErrorResponse(

    /** Код ошибки. */
    @SerializedName("code")
    val code: String,

    /** Сообщение об ошибке, понятное пользователю. */
    @SerializedName("user_error")
    val userError: String,

    /** Системное сообщение об ошибке. */
    @SerializedName("system_error")
    val systemError: String
)
