/*
 * Exposes device info as a Kotlin Flow for callers to collect.
 */
package app.storage.api;

import org.jetbrains.annotations.NotNull;

import app.config.DeviceInfo;
import kotlinx.coroutines.flow.Flow;

public interface DeviceInfoStorage {

      @NotNull
      Flow<DeviceInfo> getDeviceInfo();
}
