/*
 * A DAO contract for settings rows: reading all rows and inserting one both take a Continuation,
 * while observeSettings returns a Flow of the list instead.
 */
package ru.jalnotro.storage.data.database.dao;

import kotlinx.coroutines.flow.Flow;
import java.util.List;

import app.data.db.SettingsDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface AppSettingDao {
    Object getAllSettings(@NotNull Continuation<? super List<SettingsDb>> continuation);

    Object insertSetting(@NotNull SettingsDb settingsDb, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<SettingsDb>> observeSettings();
}
