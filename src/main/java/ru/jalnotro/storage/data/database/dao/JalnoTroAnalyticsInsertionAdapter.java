/*
 * Binds one JalnoTroAnalyticsDb to an INSERT OR REPLACE into app_bazar_analytics, filling the
 * eight placeholders in the column order of the SQL with id last. The payload map is turned into
 * text by the Converters instance cached on the owning AnalyticsDaoImpl. This adapter reads that
 * DAO's converter field itself and fills it when it is still empty.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;

import java.util.Map;

import app.data.db.JalnoTroAnalyticsDb;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

public final class JalnoTroAnalyticsInsertionAdapter extends EntityInsertionAdapter<JalnoTroAnalyticsDb> {
    public final AnalyticsDaoImpl dao;

    public JalnoTroAnalyticsInsertionAdapter(AnalyticsDaoImpl analyticsDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = analyticsDaoImpl;
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `app_bazar_analytics` (`action_name`,`client_id`,`timestamp`,`store_version`,`android_sdk_level`,`environment`,`payload`,`id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull JalnoTroAnalyticsDb jalnoTroAnalyticsDb) {
        // action_name is bound through a null check, so a null action becomes SQL NULL, while the
        // other string fields go straight to bindString.
        if (jalnoTroAnalyticsDb.actionName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, jalnoTroAnalyticsDb.actionName);
        }
        statement.bindString(2, jalnoTroAnalyticsDb.clientId);
        statement.bindLong(3, jalnoTroAnalyticsDb.timestamp);
        statement.bindString(4, jalnoTroAnalyticsDb.storeVersion);
        statement.bindString(5, jalnoTroAnalyticsDb.androidSdkLevel);
        statement.bindString(6, jalnoTroAnalyticsDb.environment);
        AnalyticsDaoImpl analyticsDao = this.dao;
        Converters converters;
        // Lazily resolves the type converter registered with the database.
        synchronized (analyticsDao) {
            if (analyticsDao.__converters == null) {
                analyticsDao.__converters = analyticsDao.__db.getTypeConverter(Converters.class);
            }
            converters = analyticsDao.__converters;
        }
        Map payload = jalnoTroAnalyticsDb.payload;
        statement.bindString(7,
                converters.mapToString(payload));
        // The id goes to the eighth placeholder because the column list names id last.
        statement.bindString(8, jalnoTroAnalyticsDb.id);
    }
}
