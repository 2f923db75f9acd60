package ru.jalnotro.storage.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

class DownloadAppDropMigration : a5.a_2(4, 5) {

    val callback = AppDatabase.DownloadAppMigrationHolder()

    override fun a(database: FrameworkSQLiteDatabase) {
        // Deletes download_app with all its rows. It fails if the table is missing.
        database.execSQL("DROP TABLE `download_app`")
    }
}
