/*
 * Holds a shared Russian locale constant built from the ru-RU tag.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.util.Locale;

public final class LocaleHolder {

    public static final Locale RU_LOCALE = Locale.forLanguageTag("ru-RU");
}
