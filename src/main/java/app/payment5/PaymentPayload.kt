/*
 * Builds flat string-to-string parameter maps for payment events. Each nested subclass passes a
 * fixed selection of the fourteen nullable string fields to the base constructor, and toMap copies
 * every field under its own name. Boolean inputs are stored as text, and payment tool labels go
 * through transliterateKeepCase before landing in complexType. Callers construct a subclass and
 * then call toMap, and instances share no state.
 */
package app.payment5

import pay.presentation.util.transliterateKeepCase

/**
 * Every field defaults to null, so subclasses that pass nothing, such as Empty, Reset or DefaultW,
 * produce an empty map from toMap.
 */
sealed class PaymentPayload(
    val message: String? = null,
    val stackTrace: String? = null,
    val valid: String? = null,
    val serviceToken: String? = null,
    val host: String? = null,
    val isAuthUser: String? = null,
    val errorCode: String? = null,
    val isFatal: String? = null,
    val value: String? = null,
    val complexType: String? = null,
    val screen: String? = null,
    val btnEditAvailable: String? = null,
    val type: String? = null,
    val content: String? = null
) {

    class Empty : PaymentPayload()
    class ValueOnly(value: String) : PaymentPayload(value = value)
    /**
     * OnOff(true) stores value "on", so toMap returns {value=on}, while OnOff(false) returns
     * {value=off}.
     */
    class OnOff(on: Boolean) : PaymentPayload(value = if (on) "on" else "off")
    class Reset : PaymentPayload()
    class ErrorDetails(errorCode: String, isFatal: String) : PaymentPayload(errorCode = errorCode, isFatal = isFatal)
    /**
     * Besides message, this also fixes screen to "3ds", so its map always has both keys.
     */
    class ThreeDsMessage(message: String) : PaymentPayload(message = message, screen = "3ds")
    class InputType(inputType: String) : PaymentPayload(value = inputType)
    class Cleared : PaymentPayload()
    class Blank : PaymentPayload()
    class RawValue(value: String) : PaymentPayload(value = value)
    class Destination(destination: String) : PaymentPayload(value = destination)
    class GcContent(value: String, content: String) : PaymentPayload(value = value, type = "gc", content = content)
    /**
     * Message may be null, and in that case the map carries only stackTrace.
     */
    class ErrorTrace(message: String?, stackTrace: String) : PaymentPayload(message = message, stackTrace = stackTrace)
    /**
     * A false flag still yields the non-null string "false", so the valid key is kept rather than
     * dropped.
     */
    class TrueFlag(flag: Boolean) : PaymentPayload(valid = if (flag) "true" else "false")
    class ValueWrapper(value: String) : PaymentPayload(value = value)
    class ThreeDsNotice(message: String) : PaymentPayload(message = message, screen = "3ds")
    class BoolValidFlag(flag: Boolean) : PaymentPayload(valid = if (flag) "true" else "false")
    class ValueCarrier(value: String) : PaymentPayload(value = value)
    class BankName(bankName: String) : PaymentPayload(value = bankName)
    class PaymentToolLabel(paymentToolLabel: String) : PaymentPayload(complexType = paymentToolLabel.transliterateKeepCase())
    /**
     * This sets both a constant value and the transliterated label, which gives two keys in the
     * map.
     */
    class RefillOutOfBalance(paymentToolLabel: String) : PaymentPayload(
        value = "LewisRefillOutOfBalance",
        complexType = paymentToolLabel.transliterateKeepCase()
    )
    class DefaultW : PaymentPayload()
    class DefaultX : PaymentPayload()
    class DefaultY : PaymentPayload()
    class DefaultZ : PaymentPayload()
    class DefaultA : PaymentPayload()
    class EncodedPaymentToolLabel(paymentToolLabel: String) : PaymentPayload(complexType = paymentToolLabel.transliterateKeepCase())
    class DefaultC : PaymentPayload()
    class PreparedType(preparedType: String) : PaymentPayload(value = preparedType)
    class SetType(setType: String) : PaymentPayload(value = setType)
    class PaymentToolEdit(isAuthUser: String?, paymentTool: String, btnEditAvailable: String) : PaymentPayload(
        isAuthUser = isAuthUser,
        complexType = paymentTool.transliterateKeepCase(),
        btnEditAvailable = btnEditAvailable
    )
    class Destroy : PaymentPayload(value = "destroy")
    /**
     * Init(null, null) maps to just {value=init}, because the null token and host are filtered
     * out.
     */
    class Init(serviceToken: String?, host: String?) : PaymentPayload(
        value = "init",
        serviceToken = serviceToken,
        host = host
    )
    /**
     * Each argument is optional, and any that is null leaves its key out of the map. A Boolean
     * btnEditAvailable becomes "true" or "false" through toString.
     */
    class OptionalParams(isAuthUser: String?, paymentToolLabel: String?, btnEditAvailable: Boolean?) : PaymentPayload(
        isAuthUser = isAuthUser,
        complexType = paymentToolLabel?.transliterateKeepCase(),
        btnEditAvailable = btnEditAvailable?.toString()
    )
    class BoolTrue(flag: Boolean) : PaymentPayload(valid = if (flag) "true" else "false")
    class SelectedService(selectedService: String) : PaymentPayload(value = selectedService)
    class ServiceId(serviceId: String) : PaymentPayload(value = serviceId)
    class DefaultM : PaymentPayload()
    class ThreeDsMessageB(message: String) : PaymentPayload(message = message, screen = "3ds")
    class ThreeDsMessageC(message: String) : PaymentPayload(message = message, screen = "3ds")
    class DefaultP : PaymentPayload()
    class RefillOutOfBalanceB : PaymentPayload(value = "LewisRefillOutOfBalance")
    class ScreenName2(screen: String) : PaymentPayload(screen = screen)
    class BoolValidState(flag: Boolean) : PaymentPayload(valid = if (flag) "true" else "false")

    // Only fields that are set end up in the result.
    fun toMap(): HashMap<String, String> {
        // The intermediate map allows null values so that all fourteen keys can be written
        // unconditionally before filtering.
        val pushMap = hashMapOf<String, String?>()
        pushMap["message"] = message
        pushMap["stackTrace"] = stackTrace

        pushMap["valid"] = valid
        pushMap["serviceToken"] = serviceToken
        pushMap["host"] = host

        pushMap["isAuthUser"] = isAuthUser
        pushMap["errorCode"] = errorCode
        pushMap["isFatal"] = isFatal

        pushMap["value"] = value
        pushMap["complexType"] = complexType
        pushMap["screen"] = screen

        pushMap["btnEditAvailable"] = btnEditAvailable
        pushMap["type"] = type
        pushMap["content"] = content

        // The labelled return makes mapNotNull skip any entry whose value is null. For example,
        // ErrorDetails("E1", "true") gives {errorCode=E1, isFatal=true}. The result is a new
        // HashMap, so key order is not fixed.
        return HashMap(pushMap.mapNotNull { (key, value) ->
            key to (value ?: return@mapNotNull null)
        }.toMap())
    }
}
