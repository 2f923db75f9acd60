package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;

import app.data.db.APlusMetricDb;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

public final class AplusMetricInsertAdapter extends androidx.room.h_2 {
    public final APlusMetricDaoImpl dao;

    public AplusMetricInsertAdapter(APlusMetricDaoImpl aPlusMetricDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = aPlusMetricDaoImpl;
    }

    @Override // androidx.room.h_2
    @NonNull
    public final String createQuery() {
        // Replaces a conflicting row rather than failing; column order fixes the bind positions 1
        // to 5.
        return "INSERT OR REPLACE INTO `aplus_metric` (`id`,`package_name`,`start_time`,`end_time`,`auth_token`) VALUES (?,?,?,?,?)";
    }

    @Override // androidx.room.h_2
    public final void bind(@NonNull d5.f_2 statement, @NonNull Object obj) {
        APlusMetricDb aPlusMetricDb = (APlusMetricDb) obj;
        statement.w(1, aPlusMetricDb.id);
        statement.w(2, aPlusMetricDb.packageName);
        // Times are stored as long timestamps; a null from the converter leaves the column NULL.
        Long startTimestamp = Converters.toTimestamp(aPlusMetricDb.startTime);
        if (startTimestamp == null) {
            statement.E0(3);
        } else {
            // Position 3 is start_time, bound as a long rather than a string.
            statement.Y(3, startTimestamp.longValue());
        }
        Long endTimestamp = Converters.toTimestamp(aPlusMetricDb.endTime);
        if (endTimestamp == null) {
            statement.E0(4);
        } else {
            // Position 4 is end_time, handled the same way as start_time.
            statement.Y(4, endTimestamp.longValue());
        }
        statement.w(5, aPlusMetricDb.authToken);
    }
}
