/*
 * Room migration from version 10 to 11 that drops install_app and creates download_notified, keyed
 * by a non-null package_name. No rows are carried across.
 */
package ru.jalnotro.storage.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DownloadNotifiedMigration : Migration(10, 11) {

    val callback = AppDatabase.DownloadNotifiedMigrationHolder()

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `install_app`")
        // IF NOT EXISTS keeps this step from failing if download_notified is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS `download_notified` (`package_name` TEXT NOT NULL, PRIMARY KEY(`package_name`))")
    }
}
