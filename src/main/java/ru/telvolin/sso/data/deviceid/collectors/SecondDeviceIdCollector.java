package ru.telvolin.sso.data.deviceid.collectors;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.deviceid.DeviceId;

/** The device's IP address, an IPv4 one when it has one. */
public final class SecondDeviceIdCollector implements DeviceIdCollector {
    /** IPv4 addresses, which RegexOrderComparator puts first. */
    public static final Regex pattern = new Regex("\\d{1,3}(\\.\\d{1,3}){3}");

    @SuppressWarnings("unchecked")
    @Override
    public void collect(@NotNull Context context, @NotNull DeviceId.DeviceInfoBuilder builder) {
        List<String> addresses = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getHostAddress() != null) {
                        addresses.add(address.getHostAddress());
                    }
                }
            }
        } catch (Exception ignored) {
            // No readable interfaces: the address stays empty.
        }
        addresses.sort(new RegexOrderComparator<String>(this));
        if (!addresses.isEmpty()) builder.setIpAddress(addresses.get(0));
    }
}
