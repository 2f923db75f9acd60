package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.h_2;

import java.util.Map;

import app.data.db.JalnoTroAnalyticsDb;
import d5.f_2;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

public final class JalnoTroAnalyticsInsertionAdapter extends h_2<JalnoTroAnalyticsDb> {
    public final AnalyticsDaoImpl dao;

    public JalnoTroAnalyticsInsertionAdapter(AnalyticsDaoImpl analyticsDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = analyticsDaoImpl;
    }

    @NonNull
    @Override
    public final String createQuery() {
        // Eight columns with id last. The bind positions below follow this list, so id binds to 8.
        return "INSERT OR REPLACE INTO `app_bazar_analytics` (`action_name`,`client_id`,`timestamp`,`store_version`,`android_sdk_level`,`environment`,`payload`,`id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull f_2 statement, @NonNull JalnoTroAnalyticsDb jalnoTroAnalyticsDb) {
        // actionName is the only field checked for null. The other fields are bound as they are.
        if (jalnoTroAnalyticsDb.actionName == null) {
            statement.E0(1);
        } else {
            statement.w(1, jalnoTroAnalyticsDb.actionName);
        }
        statement.w(2, jalnoTroAnalyticsDb.clientId);
        statement.Y(3, jalnoTroAnalyticsDb.timestamp);
        statement.w(4, jalnoTroAnalyticsDb.storeVersion);
        statement.w(5, jalnoTroAnalyticsDb.androidSdkLevel);
        statement.w(6, jalnoTroAnalyticsDb.environment);
        AnalyticsDaoImpl analyticsDao = this.dao;
        Converters converters;
        // Lazily resolves the type converter registered with the database.
        synchronized (analyticsDao) {
            if (analyticsDao.converters == null) {
                analyticsDao.converters = analyticsDao.database.getTypeConverter(Converters.class);
            }
            converters = analyticsDao.converters;
        }
        // payload is stored as the text produced by Converters.mapToString.
        Map<String, Object> payload = jalnoTroAnalyticsDb.payload;
        statement.w(7,
                converters.mapToString(payload));
        statement.w(8, jalnoTroAnalyticsDb.id);
    }
}
