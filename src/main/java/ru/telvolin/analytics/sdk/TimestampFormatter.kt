@file:JvmName("TimestampFormatter")

package ru.telvolin.analytics.sdk

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun currentIsoTimestamp(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date())
    } else {
        // до API 24 шаблон XXX недоступен: получаем time с +0300 и вставляем двоеточие
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date())
        // Splitting off the last two offset digits turns +0300 into +03:00. A zero offset gives
        // +00:00, whereas XXX would print Z.
        time.dropLast(2) + ":" + time.takeLast(2)
    }
}
