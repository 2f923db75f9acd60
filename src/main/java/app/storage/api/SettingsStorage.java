package app.storage.api;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.storage.data.storage.JalnoTroSettingsStorageImpl$getAllSettingsFlow$$inlined$map$1;

public interface SettingsStorage {

      /**
       * Suspending write of one named setting value.
       */
      Object putSetting(
            @NotNull String name,
            @NotNull String value,
            @NotNull Continuation<? super Unit> continuation
      );

      /**
       * Returns a flow of settings, not a one-shot snapshot.
       */
      @NotNull
      JalnoTroSettingsStorageImpl$getAllSettingsFlow$$inlined$map$1 getAllSettingsFlow();

      Object getAllSettings(
            @NotNull Continuation<? super Map<String, String>> continuation
      );
}
