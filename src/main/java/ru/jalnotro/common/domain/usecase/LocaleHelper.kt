/*
 * Picks the first default locale, from LocaleList on API 24+ or Locale.getDefault earlier, falling
 * back to Locale.getDefault if absent.
 */
package ru.jalnotro.common.domain.usecase

import android.os.Build
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleHelper {
    fun getCurrentLocale(): Locale = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleListCompat.wrap(LocaleList.getDefault())
    } else {
        LocaleListCompat.create(Locale.getDefault())
    })[0] ?: Locale.getDefault()
}
