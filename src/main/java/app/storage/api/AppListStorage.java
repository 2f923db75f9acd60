package app.storage.api;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.model4.StoriesEntity;

public interface AppListStorage {

      /**
       * save takes one entity; saveAll takes a raw ArrayList.
       */
      Object save(
            @NotNull StoriesEntity item,
            @NotNull Continuation<? super Unit> continuation
      );

      Object saveAll(
            @NotNull ArrayList items,
            @NotNull Continuation continuation
      );
}
