package ru.telvolin.sso.data.deviceid.collectors;

import android.content.Context;
import android.util.DisplayMetrics;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.deviceid.DeviceId;

/** Screen size in pixels and the system's HTTP user agent. */
public final class FourthDeviceIdCollector implements DeviceIdCollector {
    @Override
    public void collect(@NotNull Context context, @NotNull DeviceId.DeviceInfoBuilder builder) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        builder.setScreen(metrics.widthPixels + "x" + metrics.heightPixels);
        String agent = System.getProperty("http.agent");
        if (agent != null) builder.setUseragent(agent);
    }
}
