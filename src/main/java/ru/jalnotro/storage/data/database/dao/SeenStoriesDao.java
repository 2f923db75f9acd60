package ru.jalnotro.storage.data.database.dao;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.SeenStoriesDb;

/**
 * Tracks seen stories. filterStories takes the ids and their update times in epoch milliseconds and completes with
 * the ids already seen at those times.
 */
public interface SeenStoriesDao {
    Object insertSeenStory(@NotNull SeenStoriesDb seenStoriesDb,@NotNull Continuation<? super Unit> continuation);

    Object filterStories(@NotNull ArrayList<String> ids, @NotNull ArrayList<Long> updateAts, @NotNull Continuation<? super List<String>> continuation);
}
