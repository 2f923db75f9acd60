package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;

import app.data.db.SettingsDb;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class AppSettingInsertionAdapter extends EntityInsertionAdapter<SettingsDb> {

    public AppSettingInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // A row that conflicts with an existing one replaces it. systemName binds to 1 and
        // valueText to 2, as in the column list.
        return "INSERT OR REPLACE INTO `app_bazar_settings` (`system_name`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull SettingsDb settings) {
        statement.bindString(1, settings.systemName);
        statement.bindString(2, settings.valueText);
    }
}
