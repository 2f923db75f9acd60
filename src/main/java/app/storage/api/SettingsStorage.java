/*
 * Stores name-to-value string settings. putSetting suspends to write one pair and getAllSettings
 * resumes with a single map. getAllSettingsFlow exposes the same map as a Flow for continuous
 * observation.
 */
package app.storage.api;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface SettingsStorage {

      Object putSetting(
            @NotNull String name,
            @NotNull String value,
            @NotNull Continuation<? super Unit> continuation
      );

      @NotNull
      Flow<Map<String, String>> getAllSettingsFlow();

      Object getAllSettings(
            @NotNull Continuation<? super Map<String, String>> continuation
      );
}
