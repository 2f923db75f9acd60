/*
 * Holds phone masks keyed by dialing code and fills a given mask with a number's digits.
 */
package ru.telvolin.sso.utils

public object PhoneFormatter {

    /**
     * Each '_' is one digit slot, so the Russian mask has 11 slots.
     */
    internal val phoneMasks: Map<String, String> = mapOf(
        "" to "+7 ___ ___-__-__",
        "7" to "+_ ___ ___-__-__", // Russia
        "994" to "+___ __ ___-__-__", //Azerbaijan
        "374" to "+___ __ __-__-__", // Armenia
        "375" to "+___ __ ___-__-__", // Belarus
        "995" to "+___ __ ___-__-__", // Georgia
        "996" to "+___ __ ___-__-__", // Kyrgyzstan
        "992" to "+___ __ ___-__-__", // Tajikistan
        "380" to "+___ __ ___-__-__", // Ukraine
        "998" to "+___ __ ___-__-__", // Uzbekistan
        "373" to "+___ __ __-__-__", // Moldova
        "993" to "+___ ___ ___-__", // Turkmenistan
    )

    internal fun applyPhoneMask(digits: String, mask: String): String {
        val output = StringBuilder()
        var digitIndex = 0

        // Literals are copied and each '_' is filled in order. Output stops right after the last
        // digit, so "7999" with the Russian mask gives "+7 999". Digits beyond the slots are
        // ignored. digits must not be empty, or digits[0] throws.
        for (c in mask) {
            if (c == '_') {
                output.append(digits[digitIndex])
                digitIndex++
                if (digitIndex >= digits.length) break
            } else {
                output.append(c)
            }
        }
        return output.toString()
    }
}
