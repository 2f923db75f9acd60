/*
 * Formats an account's msisdn for display: LBSV accounts go through a string resource, email
 * accounts are returned as they are, and every other number is masked with PhoneFormatter, picked
 * by length or by its shortest known prefix.
 */
@file:JvmName("SSOAccountKt")

package ru.telvolin.sso.data

import android.content.Context
import ru.telvolin.sso.R
import ru.telvolin.sso.utils.PhoneFormatter

/**
 * Format MSISDN according to the phone mask
 */
fun SSOAccount.formatMSISDN(c: Context): String {
    // Branches are checked top to bottom, and reading msisdn throws when the token has no subject.
    return when {
        isLbsvType -> c.getString(R.string.sdk_sso_lbsv_mask, msisdn)
        isEmailType -> msisdn
        else -> {
            val phone = msisdn
            if (phone.length == 10) {
                // 10-digit numbers get the "+7" mask
                PhoneFormatter.applyPhoneMask(phone, "+7 ___ ___-__-__")
            } else {
                // Find the shortest prefix that has a known mask
                val prefix = StringBuilder()
                // For example, with "375291234567" the lookup tries "3", then "37", then "375",
                // and stops at the first key in phoneMasks.
                var mask: String? = null
                for (char in phone) {
                    prefix.append(char)
                    val found = PhoneFormatter.phoneMasks[prefix.toString()]
                    if (found != null) {
                        mask = found
                        break
                    }
                }
                // When no prefix matches, the raw number is returned unmasked.
                mask?.let { PhoneFormatter.applyPhoneMask(phone, it) } ?: phone
            }
        }
    }
}
