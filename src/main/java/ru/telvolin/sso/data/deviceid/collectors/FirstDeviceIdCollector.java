package ru.telvolin.sso.data.deviceid.collectors;

import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.deviceid.DeviceId;

/** Platform, SDK version and the device's make, model and OS version. */
public final class FirstDeviceIdCollector implements DeviceIdCollector {
    @Override
    public void collect(@NotNull Context context, @NotNull DeviceId.DeviceInfoBuilder builder) {
        builder.setAndroidPlatform();
        builder.setDefaultVersion();
        builder.setVendor(String.valueOf(Build.MANUFACTURER));
        builder.setModel(String.valueOf(Build.MODEL));
        builder.setName(String.valueOf(Build.DEVICE));
        builder.setOsVersion(String.valueOf(Build.VERSION.RELEASE));
    }
}
