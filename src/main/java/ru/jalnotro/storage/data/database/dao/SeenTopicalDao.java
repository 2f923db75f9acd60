/*
 * Declares two suspend-style operations, one storing a SeenTopicalDb and one taking story id
 * strings and yielding a list of strings, each passing its result through a Kotlin Continuation.
 */
package ru.jalnotro.storage.data.database.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.SeenTopicalDb;
import org.jetbrains.annotations.NotNull;

public interface SeenTopicalDao {
    Object insertStory(@NotNull SeenTopicalDb story, @NotNull Continuation<? super Unit> continuation);

    Object getStoryIds(@NotNull List<String> seenStories, @NotNull Continuation<? super List<String>> continuation);
}
