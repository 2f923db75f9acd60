/*
 * Contract for session syncing: two flows publish Session values, sync runs with a force flag, and
 * syncWithOptions returns the resulting Session.
 */
package ru.telvolin.analytics.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SyncController {
    @NotNull
    kotlinx.coroutines.flow.StateFlow<Session> getSyncFlow();

    @NotNull
    kotlinx.coroutines.flow.SharedFlow<Session> getSyncState();

    Object sync(boolean force, @NotNull Continuation<? super Unit> continuation);

    Object syncWithOptions(boolean apiRestart, boolean sendErrors, @NotNull Continuation<? super Session> continuation);

    final class SyncDefaults {
        /**
         * Calls syncWithOptions with both options false, for callers that want the default sync.
         */
        public static Object syncDefault(SyncController controller, Continuation continuation) {
            return controller.syncWithOptions(false, false, continuation);
        }
    }
}
