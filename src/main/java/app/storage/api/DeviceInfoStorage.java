package app.storage.api;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.storage.data.storage.DeviceInfoStorageImpl$getDeviceInfo$$inlined$map$2;

public interface DeviceInfoStorage {

      /**
       * Returns a flow instead of a one-shot suspending read.
       */
      @NotNull
      DeviceInfoStorageImpl$getDeviceInfo$$inlined$map$2 getDeviceInfoFlow();
}
