/*
 * Room migration from version 13 to 14 that rebuilds app_bazar_user_info instead of altering it.
 * It creates a new table with the target columns and copies every row across. It then drops the
 * old table and renames the new one to the old name.
 */
package ru.jalnotro.storage.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserInfoTableMigration : Migration(13, 14) {

    val callback = AppDatabase.UserInfoMigrationHolder()

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_app_bazar_user_info` (" +
                    "`user_id` TEXT NOT NULL, " +
                    "`phone` TEXT NOT NULL, " +
                    "`created_at` INTEGER NOT NULL, " +
                    "`updated_at` INTEGER NOT NULL, " +
                    "`first_name` TEXT, " +
                    "`last_name` TEXT, " +
                    "`avatar_url` TEXT, " +
                    "`alias` TEXT, PRIMARY KEY(`user_id`))"
        )
        // The old name column is copied into alias, and every other column keeps its name. If any
        // old row has null in a column that is NOT NULL here, this insert fails.
        database.execSQL(
            "INSERT INTO `_new_app_bazar_user_info` (" +
                    "`user_id`,`phone`,`created_at`,`updated_at`,`first_name`,`last_name`,`avatar_url`,`alias`" +
                    ") SELECT " +
                    "`user_id`,`phone`,`created_at`,`updated_at`,`first_name`,`last_name`,`avatar_url`,`name`" +
                    " FROM `app_bazar_user_info`"
        )
        // The drop has to come before the rename, because the old table still holds the target
        // name until it is gone.
        database.execSQL("DROP TABLE `app_bazar_user_info`")
        database.execSQL("ALTER TABLE `_new_app_bazar_user_info` RENAME TO `app_bazar_user_info`")
    }
}
