package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the current device ID.
 */
public interface DeviceIdProvider {
    /**
     * By contract this returns a non-null ID for the current device.
     */
    @NotNull String getDeviceId();
}
