/*
 * Writes a LastVersionDb as one upsert into last_versions, binding its fourteen values in the
 * column order that createQuery gives. Two values need converting first: the distribution model
 * becomes its name as text, and updatedAt goes through the Converters held by the owning
 * LastVersionsDaoImpl. That converter is fetched lazily under a lock on the DAO.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;

import java.util.Date;

import app.data.db.LastVersionDb;
import androidx.sqlite.db.SupportSQLiteStatement;
import ru.jalnotro.core.domain.entity.DistributionModel;
import ru.jalnotro.storage.data.database.AppDatabase;
import ru.jalnotro.storage.data.database.converter.Converters;

public final class LastVersionInsertAdapter extends EntityInsertionAdapter<LastVersionDb> {
   public final LastVersionsDaoImpl dao;

   public LastVersionInsertAdapter(LastVersionsDaoImpl dao, AppDatabase database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull LastVersionDb lastVersion) {
      statement.bindString(1, lastVersion.id);
      statement.bindString(2, lastVersion.name);
      statement.bindString(3, lastVersion.packageName);
      DistributionModel distributionModel = lastVersion.distributionModel;
      String distributionModelValue;
      // A null distributionModel makes this switch throw NullPointerException, and a constant
      // other than Free or Paid throws IllegalArgumentException; either way bind fails before the
      // statement runs.
      switch (distributionModel) {
      case Free:
         distributionModelValue = "Free";
         break;
      case Paid:
         distributionModelValue = "Paid";
         break;
      default:
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + distributionModel);
      }

      statement.bindString(4, distributionModelValue);
      String iconUrl = lastVersion.iconUrl;
      // icon_url and version_change_log are the nullable text columns and get bindNull; the other
      // strings are bound directly.
      if (iconUrl == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, iconUrl);
      }

      statement.bindString(6, lastVersion.versionId);
      statement.bindString(7, lastVersion.versionName);
      statement.bindLong(8, lastVersion.versionCode);
      statement.bindLong(9, lastVersion.minSdk);
      statement.bindLong(10, lastVersion.targetSdk);
      String changeLog = lastVersion.changeLog;
      if (changeLog == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, changeLog);
      }

      // Lazily fetches the type converter registered on the database.
      Converters converters;
      // Locking on the DAO guards its __converters field, so two binds cannot both fetch it at
      // once; the first caller stores the converter for the ones after it.
      synchronized (dao) {
         if (dao.__converters == null) {
            dao.__converters = dao.__db.getTypeConverter(Converters.class);
         }
         converters = dao.__converters;
      }

      Date updatedAt = lastVersion.updatedAt;
      Long updatedAtValue = converters.dateToLong(updatedAt);
      // A null result from dateToLong is stored as NULL in updatedAt; otherwise the long value is
      // bound.
      if (updatedAtValue == null) {
         statement.bindNull(12);
      } else {
         statement.bindLong(12, updatedAtValue);
      }

      statement.bindString(13, lastVersion.apkId);
      statement.bindLong(14, lastVersion.apkSize);
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `last_versions` (`id`,`name`,`package_name`,`distribution_model`,`icon_url`,`version_id`,`version_name`,`version_code`,`version_min_android`,`version_target_android`,`version_change_log`,`updatedAt`,`apk_id`,`apk_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
}
