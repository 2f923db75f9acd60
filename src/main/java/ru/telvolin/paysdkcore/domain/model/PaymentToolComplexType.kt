/*
 * Names the finer kind of a payment tool, pairing each entry with a string. fromType maps a string
 * back to an entry regardless of case and falls back to UNKNOWN.
 */
package ru.telvolin.paysdkcore.domain.model

public enum class PaymentToolComplexType(public val type: String) {
    MTS_DENGI_BANK_CARD("mtsDengiBankCard"),
    SBP_TOKEN("sbpToken"),
    MTS_BANK_CARD("mtsBankCard"),
    MTS_BANK_NEW_CARD("mtsBankNewCard"),
    BOUND_CARD("boundCard"),
    MTS_CHARGING("mtsCharging"),
    MTS_MOBILE_COMMERCE("mtsMobileCommerce"),
    E_MONEY_ACCOUNT("emoneyAccount"),
    EXT_MOBILE_COMMERCE("extMobileCommerce"),
    APPLE_PAY("applePay"),
    GOOGLE_PAY("googlePay"),
    SAMSUNG_PAY("samsungPay"),
    SBP("sbp"),
    NEW_CARD("newCard"),
    OTHER_BANK_NEW_CARD("otherBankNewCard"),
    E_WALLET_BINDING("eWalletBinding"),
    PROMISED_PAYMENT("promisedPayment"),
    CARD_TOKEN("cardToken"),
    UNKNOWN("");

    internal companion object {
        @JvmStatic
        internal fun fromType(type: String?): PaymentToolComplexType {
            // A null input stays null and matches no entry, so it yields UNKNOWN. For example,
            // "SBPTOKEN" lowercases to "sbptoken" and matches SBP_TOKEN.
            val normalizedType = type?.lowercase()
            // The first match in declaration order wins, and "" matches UNKNOWN directly.
            return entries.firstOrNull { it.type.lowercase() == normalizedType }
                ?: UNKNOWN
        }
    }
}
