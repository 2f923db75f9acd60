/*
 * Suspending store of BoughtApp items grouped under a list name. save writes one item under that
 * name, saveAll writes many, and load resumes with the items for the given name, each returning
 * through its Continuation.
 */
package app.storage.api;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.model3.BoughtApp;

public interface ListStorage {

      Object save(
            @NotNull String listName,
            @NotNull BoughtApp item,
            @NotNull Continuation<? super Unit> continuation
      );

      Object saveAll(
            @NotNull String listName,
            @NotNull List<BoughtApp> items,
            @NotNull Continuation<? super Unit> continuation
      );

      Object load(
            @NotNull String listName,
            @NotNull Continuation<? super List<BoughtApp>> continuation
      );
}
