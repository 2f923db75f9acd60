package app.storage.api;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.model4.StoriesEntity;

public interface AppListStorage {

      /**
       * save takes one entity; saveAll takes (id, update date) pairs and resumes with ids.
       */
      Object save(
            @NotNull StoriesEntity item,
            @NotNull Continuation<? super Unit> continuation
      );

      Object saveAll(
            @NotNull ArrayList<Pair<String, Date>> items,
            @NotNull Continuation<? super List<String>> continuation
      );
}
