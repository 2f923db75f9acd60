package ru.telvolin.sso.sms

/**
 * Listener that forwards OTP codes to a callback.
 *
 * Wraps the code received by [SmsConsentManager] into a
 * `setOtpCode(...)` call and passes it to the callback.
 */
class WebViewOtpListener(private var callback: ((String) -> Unit)?) :
    SmsConsentManager.SmsListener {

    /** Передает полученный код в колбек в виде вызова setOtpCode. */
    override fun onCodeReceived(code: String) {
        // For example, the code 1234 becomes setOtpCode("1234").
        callback?.invoke("setOtpCode(\"$code\")")
    }

    /** Освобождает внутренние ресурсы, разрывая ссылку на колбек. */
    override fun release() {
        // After release, any code that arrives is dropped.
        callback = null
    }
}
