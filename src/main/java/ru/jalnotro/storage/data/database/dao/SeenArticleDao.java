/*
 * Declares suspending access to seen articles: record one SeenArticleDb, and, given a list of ids,
 * complete with those already stored as seen.
 */
package ru.jalnotro.storage.data.database.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.db.SeenArticleDb;

public interface SeenArticleDao {
    Object insertSeenArticle(@NotNull SeenArticleDb seenArticleDb,@NotNull Continuation<? super Unit> continuation);

    Object filterSeenIds(@NotNull List<String> list, @NotNull Continuation<? super List<String>> continuation);
}
