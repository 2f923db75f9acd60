/*
 * Builds a fixed list of four device-id collectors once, at class load, in first-to-fourth order.
 * Each collector's collect method writes into a DeviceId.DeviceInfoBuilder from a Context, so
 * running them in list order on one builder applies them in that same sequence.
 */
package ru.telvolin.sso.data.deviceid;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.deviceid.collectors.DeviceIdCollector;
import ru.telvolin.sso.data.deviceid.collectors.FirstDeviceIdCollector;
import ru.telvolin.sso.data.deviceid.collectors.FourthDeviceIdCollector;
import ru.telvolin.sso.data.deviceid.collectors.SecondDeviceIdCollector;
import ru.telvolin.sso.data.deviceid.collectors.ThirdDeviceIdCollector;

public final class DeviceIdCollectors {
    @NotNull
    public static final List<DeviceIdCollector> collectors;

    static {
        collectors = CollectionsKt.listOf(new DeviceIdCollector[]{
                new FirstDeviceIdCollector(),
                new SecondDeviceIdCollector(),
                new ThirdDeviceIdCollector(),
                new FourthDeviceIdCollector()
        });
    }
}
