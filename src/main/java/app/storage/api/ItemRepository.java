/*
 * Suspending store of JalnoTroAnalyticsEntity items. save writes one entity and load resumes with
 * a list of them. saveAll takes plain strings rather than entities, so its input differs from what
 * load returns.
 */
package app.storage.api;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.action.JalnoTroAnalyticsEntity;

public interface ItemRepository {

      Object save(
            @NotNull JalnoTroAnalyticsEntity item,
            @NotNull Continuation<? super Unit> continuation
      );

      Object saveAll(
            @NotNull ArrayList<String> items,
            @NotNull Continuation<? super Unit> continuation
      );

      Object load(
            @NotNull Continuation<? super List<JalnoTroAnalyticsEntity>> continuation
      );
}
