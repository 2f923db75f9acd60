package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.h_2;

import app.data.db.SettingsDb;
import d5.f_2;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class AppSettingInsertionAdapter extends h_2<SettingsDb> {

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
    public final void bind(@NonNull f_2 statement, @NonNull SettingsDb settings) {
        statement.w(1, settings.systemName);
        statement.w(2, settings.valueText);
    }
}
