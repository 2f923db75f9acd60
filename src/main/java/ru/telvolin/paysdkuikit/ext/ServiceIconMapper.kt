/*
 * Maps a service display name to a drawable resource and falls back to the TV icon for any name
 * that is not listed.
 */
package ru.telvolin.paysdkuikit.ext

import ru.jalnotro.R

internal fun getServiceIcon(name: String): Int {
    // Names must match exactly and case-sensitively. Two names share the Moscow home icon, and the
    // last listed name gives the same icon as the fallback.
    return when (name) {
        "МТС" -> R.drawable.pay_sdk_uikit_ic_service_sim
        "МТС Home" -> R.drawable.pay_sdk_uikit_ic_service_home
        "МТС Home (Москва)" -> R.drawable.pay_sdk_uikit_ic_service_home_moscow
        "МГТС" -> R.drawable.pay_sdk_uikit_ic_service_home_moscow
        "Спутниковое ТВ МТС" -> R.drawable.pay_sdk_uikit_ic_service_satillite
        "Интерактивное спутниковое ТВ МТС" -> R.drawable.pay_sdk_uikit_ic_service_tv
        else -> R.drawable.pay_sdk_uikit_ic_service_tv
    }
}
