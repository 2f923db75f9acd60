/*
 * Names the request each error came from and its URL segment; CONFIRM and W3DS_CONFIRM share
 * "confirm", so url doesn't identify one constant.
 */
package ru.telvolin.paysdkcore.data.contracts

public enum class ErrorRequestMethod(val url: String) {
    INFO("info"),
    PROCESS("process"),
    CONFIRM("confirm"),
    W3DS_CONFIRM("confirm"),
    RESEND_OTP("resend"),
    REFILL("init"),
    SERVICES("services"),
    METHODS("methods"),
    PARAMS("params"),
    UNKNOWN("needUpdateErrorRequestMethod");

    companion object

}
