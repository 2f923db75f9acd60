package ru.telvolin.sso.utils

import android.os.Bundle
import okhttp3.Headers
import androidx.core.os.bundleOf

/**
 * Преобразует [LinkedHashMap] к стандартному [android.os.Bundle]
 */

internal fun LinkedHashMap<String, String>.toBundle(): Bundle = bundleOf(*this.toList().toTypedArray())

/**
 * Собирает значения [Headers] по их именам в [LinkedHashMap]
 */
internal fun Headers.toMap(): LinkedHashMap<String, String?> =
    names().associateWithTo(LinkedHashMap<String, String?>()) { get(it) }
