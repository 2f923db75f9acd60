package ru.jalnotro.storage.data.database.dao;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.SeenStoriesDb;

/**
 * Tracks seen stories. filterStories takes two string lists and completes with a list of strings.
 */
public interface SeenStoriesDao {
    Object insertSeenStory(@NotNull SeenStoriesDb seenStoriesDb,@NotNull Continuation<? super Unit> continuation);

    Object filterStories(@NotNull ArrayList<String> ids, @NotNull ArrayList<String> shA, @NotNull Continuation<? super List<String>> continuation);
}
