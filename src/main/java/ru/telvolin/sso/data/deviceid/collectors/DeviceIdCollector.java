/*
 * One step that reads device data from a Context and writes it into a shared DeviceInfoBuilder.
 */
package ru.telvolin.sso.data.deviceid.collectors;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.deviceid.DeviceId;

public interface DeviceIdCollector {
    void collect(@NotNull Context context, @NotNull DeviceId.DeviceInfoBuilder deviceInfoBuilder);
}
