package ru.telvolin.sso.data.deviceid.collectors;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.deviceid.DeviceId;

/** Time zone and locale. */
public final class ThirdDeviceIdCollector implements DeviceIdCollector {
    @Override
    public void collect(@NotNull Context context, @NotNull DeviceId.DeviceInfoBuilder builder) {
        builder.setTimeZone(TimeZone.getDefault().getID());
        builder.setLanguage(Locale.getDefault().toLanguageTag());
    }
}
