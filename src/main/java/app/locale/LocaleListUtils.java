/*
 * Returns the LocaleList entry at index zero, its first locale.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListUtils {

    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
