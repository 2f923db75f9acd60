/*
 * Lists the request kinds an error can come from, each paired with a url string; CONFIRM and
 * W3DS_CONFIRM share "confirm".
 */
package ru.telvolin.paysdkcore.domain.model

public enum class ErrorRequestMethod(public val url: String) {
    INFO("info"),
    PROCESS("process"),
    CONFIRM("confirm"),
    W3DS_CONFIRM("confirm"),
    RESEND_OTP("resend"),
    REFILL("init"),
    SERVICES("services"),
    METHODS("methods"),
    PARAMS("params"),
    UNKNOWN("needUpdateErrorRequestMethod")
}
