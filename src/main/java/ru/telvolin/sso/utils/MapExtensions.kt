package ru.telvolin.sso.utils

import android.os.Bundle
import okhttp3.s_2
import t1.d_2

/**
 * Преобразует [LinkedHashMap] к стандартному [android.os.Bundle]
 */

internal fun LinkedHashMap<String, String>.toBundle(): Bundle = d_2.a(*this.toList().toTypedArray())

/**
 * Собирает значения [s_2] по их именам в [LinkedHashMap]
 */
internal fun s_2.toMap(): LinkedHashMap<String, String?> =
    h().associateWithTo(LinkedHashMap<String, String?>()) { b(it) }
