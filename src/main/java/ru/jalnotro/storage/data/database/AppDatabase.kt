/*
 * Declares the app's Room database as an abstract RoomDatabase with one abstract accessor per DAO.
 * Callers get each DAO through these accessors from a concrete database instance rather than
 * building DAOs themselves. The nested empty holder classes carry no state. Each migration class
 * in this package creates one of them as its callback field. Those migrations cover version steps
 * 4→5, 10→11, 13→14 and 24→25.
 */
package ru.jalnotro.storage.data.database

import androidx.room.RoomDatabase
import ru.jalnotro.storage.data.database.dao.AppSettingDao
import ru.jalnotro.storage.data.database.dao.JalnoTroAnalyticsDao
import ru.jalnotro.storage.data.database.dao.UserInfoDao
import ru.jalnotro.storage.data.database.dao.AppUpdateNotifiedDao
import ru.jalnotro.storage.data.database.dao.BoughtAppDao
import ru.jalnotro.storage.data.database.dao.APlusMetricDao
import ru.jalnotro.storage.data.database.dao.DownloadNotifiedDao
import ru.jalnotro.storage.data.database.dao.InstallSourceDao
import ru.jalnotro.storage.data.database.dao.AuthTokenDao
import ru.jalnotro.storage.data.database.dao.LastVersionsDao
import ru.jalnotro.storage.data.database.dao.SeenArticleDao
import ru.jalnotro.storage.data.database.dao.SeenStoriesDao
import ru.jalnotro.storage.data.database.dao.SeenTopicalDao
import ru.jalnotro.storage.data.database.dao.UserDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun installSourceDao(): InstallSourceDao
    abstract fun boughtAppDao(): BoughtAppDao
    abstract fun seenArticleDao(): SeenArticleDao
    abstract fun appSettingDao(): AppSettingDao
    abstract fun seenStoriesDao(): SeenStoriesDao
    abstract fun userInfoDao(): UserInfoDao
    abstract fun lastVersionsDao(): LastVersionsDao
    abstract fun authTokenDao(): AuthTokenDao
    abstract fun downloadNotifiedDao(): DownloadNotifiedDao
    abstract fun jalnoTroAnalyticsDao(): JalnoTroAnalyticsDao
    abstract fun aPlusMetricDao(): APlusMetricDao
    abstract fun appUpdateNotifiedDao(): AppUpdateNotifiedDao
    abstract fun seenTopicalDao(): SeenTopicalDao
    abstract fun userDao(): UserDao

    /**
     * These are empty marker classes, with no fields or methods, each created by a matching
     * migration class.
     */
    class DownloadAppMigrationHolder
    class AplusMigrationHolder
    class UserInfoMigrationHolder
    class DownloadNotifiedMigrationHolder
}
