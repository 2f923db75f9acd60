/*
 * Implements AppDatabase on Room at schema version 26. createOpenHelper wraps a delegate in
 * RoomOpenHelper, and Room calls the delegate's hooks when the file is first opened. A new file
 * gets createAllTables and then onCreate. An older file runs the steps from getAutoMigrations and
 * is then checked by onValidateSchema. onOpen then stores the live database and starts the
 * invalidation tracker over the same fifteen tables. Each DAO getter builds one DAO lazily under a
 * lock on this instance and caches it in a volatile field, so all callers share it. clearAllTables
 * empties the tables but keeps their schema and the identity row.
 */
package ru.jalnotro.storage.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.data.database.dao.JalnoTroAnalyticsDao
import ru.jalnotro.storage.data.database.dao.UserInfoDao
import ru.jalnotro.storage.data.database.dao.AppUpdateNotifiedDao
import ru.jalnotro.storage.data.database.dao.AppSettingDao
import ru.jalnotro.storage.data.database.dao.AbstractDaoBase
import ru.jalnotro.storage.data.database.dao.APlusMetricDaoImpl
import ru.jalnotro.storage.data.database.dao.AnalyticsDaoImpl
import ru.jalnotro.storage.data.database.dao.AppSettingDaoImpl
import ru.jalnotro.storage.data.database.dao.AppUpdateNotifiedDaoImpl
import ru.jalnotro.storage.data.database.dao.AuthTokenDaoImpl
import ru.jalnotro.storage.data.database.dao.BoughtAppDao
import ru.jalnotro.storage.data.database.dao.APlusMetricDao
import ru.jalnotro.storage.data.database.dao.BoughtAppDaoImpl
import ru.jalnotro.storage.data.database.dao.DownloadNotifiedDao
import ru.jalnotro.storage.data.database.dao.DownloadNotifiedDaoImpl
import ru.jalnotro.storage.data.database.dao.InstallSourceDao
import ru.jalnotro.storage.data.database.dao.InstallSourceDaoImpl
import ru.jalnotro.storage.data.database.dao.AuthTokenDao
import ru.jalnotro.storage.data.database.dao.LastVersionsDao
import ru.jalnotro.storage.data.database.dao.LastVersionsDaoImpl
import ru.jalnotro.storage.data.database.dao.SeenArticleDao
import ru.jalnotro.storage.data.database.dao.SeenArticleDaoImpl
import ru.jalnotro.storage.data.database.dao.SeenStoriesDao
import ru.jalnotro.storage.data.database.dao.SeenStoriesDaoImpl
import ru.jalnotro.storage.data.database.dao.SeenTopicalDaoImpl
import ru.jalnotro.storage.data.database.dao.SeenTopicalDao
import ru.jalnotro.storage.data.database.dao.UserDao
import ru.jalnotro.storage.data.database.dao.UserDaoImpl
import ru.jalnotro.storage.data.database.dao.UserInfoDaoImpl

/**
 * The same fifteen table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a change to one table has to be made in each
 * place. A table left out of the tracker list never notifies observers, and a table left out of
 * clearAllTables keeps its rows.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class AppDatabase_Impl : AppDatabase() {
  @Volatile
  public var _authTokenDao: AuthTokenDaoImpl? = null

  /**
   * Filled by userDao() with its UserDaoImpl.
   */
  @Volatile
  public var _jalnoTroUserDao: UserDaoImpl? = null

  /**
   * Filled by downloadNotifiedDao() with its DownloadNotifiedDaoImpl.
   */
  @Volatile
  public var _installSourceDao: DownloadNotifiedDaoImpl? = null

  /**
   * Filled by userInfoDao() with its UserInfoDaoImpl.
   */
  @Volatile
  public var _settingsDao: UserInfoDaoImpl? = null

  /**
   * Filled by appSettingDao() with its AppSettingDaoImpl.
   */
  @Volatile
  public var _seenArticleDao: AppSettingDaoImpl? = null

  /**
   * Filled by boughtAppDao() with its BoughtAppDaoImpl.
   */
  @Volatile
  public var _boughtAppDao: BoughtAppDaoImpl? = null

  /**
   * Filled by lastVersionsDao() with its LastVersionsDaoImpl.
   */
  @Volatile
  public var _lastVersionsDao: LastVersionsDaoImpl? = null

  /**
   * Filled by installSourceDao() with its InstallSourceDaoImpl.
   */
  @Volatile
  public var _appUpdateNotifiedDao: InstallSourceDaoImpl? = null

  /**
   * Filled by seenStoriesDao() with its SeenStoriesDaoImpl.
   */
  @Volatile
  public var _aplusMetricDao: SeenStoriesDaoImpl? = null

  /**
   * Filled by seenTopicalDao() with its SeenTopicalDaoImpl.
   */
  @Volatile
  public var _aplusAppDao: SeenTopicalDaoImpl? = null

  /**
   * Filled by seenArticleDao() with its SeenArticleDaoImpl.
   */
  @Volatile
  public var _seenTopicalDao: SeenArticleDaoImpl? = null

  /**
   * Filled by jalnoTroAnalyticsDao() with its AnalyticsDaoImpl.
   */
  @Volatile
  public var _jalnoTroUserInfoDao: AnalyticsDaoImpl? = null

  /**
   * Filled by appUpdateNotifiedDao() with its AppUpdateNotifiedDaoImpl.
   */
  @Volatile
  public var _downloadNotifiedDao: AppUpdateNotifiedDaoImpl? = null

  /**
   * Filled by aPlusMetricDao() with its APlusMetricDaoImpl.
   */
  @Volatile
  public var _analyticsDao: APlusMetricDaoImpl? = null

  /**
   * Only builds the helper and does not open the file. The schema is created, migrated and
   * validated later, when the helper's database is first requested, through the RoomOpenHelper
   * callback set up here.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 26 passed to the delegate is the version a file must reach. A file stored at a lower
    // version goes through the migration steps before onValidateSchema checks it.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(26) {
      // Runs for a new file. IF NOT EXISTS leaves any table that is already present untouched, so
      // that table keeps its old shape and only onValidateSchema would notice a difference.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `auth_token` (`user_id` TEXT NOT NULL, `auth_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `id_token` TEXT, `is_first_login` INTEGER, PRIMARY KEY(`user_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_bazar_user` (`user_id` TEXT NOT NULL, `name` TEXT, `guid` TEXT, `sso_guid` TEXT, PRIMARY KEY(`user_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_notified` (`package_name` TEXT NOT NULL, PRIMARY KEY(`package_name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_bazar_user_info` (`user_id` TEXT NOT NULL, `phone` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `avatar_url` TEXT, `alias` TEXT, `email` TEXT, PRIMARY KEY(`user_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_bazar_settings` (`system_name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`system_name`))")
        // The composite key means a (user_id, app_id) pair is stored once. One user can still have
        // many app rows, and one app can have rows for many users.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bought_apps` (`user_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `app_name` TEXT, `slug` TEXT, PRIMARY KEY(`user_id`, `app_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_versions` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `distribution_model` TEXT NOT NULL, `icon_url` TEXT, `version_id` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_min_android` INTEGER NOT NULL, `version_target_android` INTEGER NOT NULL, `version_change_log` TEXT, `updatedAt` INTEGER NOT NULL, `apk_id` TEXT NOT NULL, `apk_size` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `install_source` (`package_name` TEXT NOT NULL, `install_source` TEXT NOT NULL, PRIMARY KEY(`package_name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen_stories` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `updateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen_article` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_bazar_analytics` (`action_name` TEXT, `client_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `store_version` TEXT NOT NULL, `android_sdk_level` TEXT NOT NULL, `environment` TEXT NOT NULL, `payload` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_update_notified` (`package_name` TEXT NOT NULL, `code` INTEGER NOT NULL, PRIMARY KEY(`package_name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `aplus_metric` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `auth_token` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `aplus_apps` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `distribution_model` TEXT NOT NULL, `icon_url` TEXT, `version_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_min_android` INTEGER NOT NULL, `version_target_android` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `apk_size` INTEGER NOT NULL, `aplus_plans` TEXT, `category_name` TEXT, `category_id` INTEGER, `last_time_access` INTEGER NOT NULL, `discount_price` TEXT, `discount_percent` INTEGER, `label` TEXT, `slug` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen_topical` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the identity hash. INSERT OR REPLACE on a fixed id keeps it to a
        // single row on repeated runs. This string must stay equal to the first hash passed to
        // RoomOpenHelper at the end of this delegate, which compares the two on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d0bbed3e365c411b5f4c1f1e8ac25d3')")
      }

      // Drops the fifteen app tables but not room_master_table, then tells each registered
      // callback about the destructive migration. RoomOpenHelper runs createAllTables after this
      // when it rebuilds the file instead of migrating it.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `auth_token`")
        db.execSQL("DROP TABLE IF EXISTS `app_bazar_user`")
        db.execSQL("DROP TABLE IF EXISTS `download_notified`")
        db.execSQL("DROP TABLE IF EXISTS `app_bazar_user_info`")
        db.execSQL("DROP TABLE IF EXISTS `app_bazar_settings`")
        db.execSQL("DROP TABLE IF EXISTS `bought_apps`")
        db.execSQL("DROP TABLE IF EXISTS `last_versions`")
        db.execSQL("DROP TABLE IF EXISTS `install_source`")
        db.execSQL("DROP TABLE IF EXISTS `seen_stories`")
        db.execSQL("DROP TABLE IF EXISTS `seen_article`")
        db.execSQL("DROP TABLE IF EXISTS `app_bazar_analytics`")
        db.execSQL("DROP TABLE IF EXISTS `app_update_notified`")
        db.execSQL("DROP TABLE IF EXISTS `aplus_metric`")
        db.execSQL("DROP TABLE IF EXISTS `aplus_apps`")
        db.execSQL("DROP TABLE IF EXISTS `seen_topical`")
        // When no callbacks list is set, the loop is skipped and nothing is notified.
        if (this@AppDatabase_Impl.mCallbacks != null) {
          for (_i in this@AppDatabase_Impl.mCallbacks!!.indices) {
            this@AppDatabase_Impl.mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      // Only notifies callbacks. RoomOpenHelper has already run createAllTables by the time this
      // hook is called, so callbacks see the full empty schema.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (this@AppDatabase_Impl.mCallbacks != null) {
          for (_i in this@AppDatabase_Impl.mCallbacks!!.indices) {
            this@AppDatabase_Impl.mCallbacks!![_i].onCreate(db)
          }
        }
      }

      // mDatabase is set before the invalidation tracker starts because the tracker works on that
      // open database. Callbacks run last, so they receive a database with tracking already in
      // place.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        this@AppDatabase_Impl.mDatabase = db
        this@AppDatabase_Impl.internalInitInvalidationTracker(db)
        if (this@AppDatabase_Impl.mCallbacks != null) {
          for (_i in this@AppDatabase_Impl.mCallbacks!!.indices) {
            this@AppDatabase_Impl.mCallbacks!![_i].onOpen(db)
          }
        }
      }

      // Runs before the migration steps and clears Room's FTS content sync triggers from the file.
      // onPostMigrate below adds nothing back.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the live file one table at a time, in the order of createAllTables. For each table
      // it builds the expected TableInfo from a column map and empty key and index sets, reads the
      // actual one with read(db, name), and compares the two with equals. The first mismatch
      // returns false at once with an Expected/Found message naming that table and its entity
      // class, so later tables go unchecked.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAuthToken: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // The Column arguments are: name, declared type, not-null flag, position in the primary
        // key (0 when outside it), default value (none here), and a source flag. So user_id is
        // TEXT NOT NULL and first in the key, while id_token below is nullable and outside the
        // key.
        _columnsAuthToken.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, 1))
        _columnsAuthToken.put("auth_token", TableInfo.Column("auth_token", "TEXT", true, 0, null, 1))
        _columnsAuthToken.put("refresh_token", TableInfo.Column("refresh_token", "TEXT", true, 0, null, 1))
        _columnsAuthToken.put("id_token", TableInfo.Column("id_token", "TEXT", false, 0, null, 1))
        _columnsAuthToken.put("is_first_login", TableInfo.Column("is_first_login", "INTEGER", false, 0, null, 1))
        // Both sets are empty, so the expected table declares no foreign keys and no indices.
        val _foreignKeysAuthToken: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAuthToken: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAuthToken: TableInfo = TableInfo("auth_token", _columnsAuthToken, _foreignKeysAuthToken, _indicesAuthToken)
        // read describes the table as SQLite reports it now. A table missing from the file yields
        // no columns, so it fails the comparison instead of passing.
        val _existingAuthToken: TableInfo = read(db, "auth_token")
        if (!_infoAuthToken.equals(_existingAuthToken)) {
          // RoomOpenHelper treats a false result as a failed open. The message joins the expected
          // and found TableInfo text so the differing column can be spotted.
          return RoomOpenHelper.ValidationResult(false, """
              |auth_token(ru.jalnotro.storage.data.database.entity.AuthTokenDb).
              | Expected:
              |""".trimMargin() + _infoAuthToken + """
              |
              | Found:
              |""".trimMargin() + _existingAuthToken)
        }
        val _columnsJalnoTroUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsJalnoTroUser.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, 1))
        _columnsJalnoTroUser.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsJalnoTroUser.put("guid", TableInfo.Column("guid", "TEXT", false, 0, null, 1))
        _columnsJalnoTroUser.put("sso_guid", TableInfo.Column("sso_guid", "TEXT", false, 0, null, 1))
        val _foreignKeysJalnoTroUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesJalnoTroUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoJalnoTroUser: TableInfo = TableInfo("app_bazar_user", _columnsJalnoTroUser, _foreignKeysJalnoTroUser,
            _indicesJalnoTroUser)
        val _existingJalnoTroUser: TableInfo = read(db, "app_bazar_user")
        if (!_infoJalnoTroUser.equals(_existingJalnoTroUser)) {
          return RoomOpenHelper.ValidationResult(false, """
              |app_bazar_user(ru.jalnotro.storage.data.database.entity.JalnoTroUserDb).
              | Expected:
              |""".trimMargin() + _infoJalnoTroUser + """
              |
              | Found:
              |""".trimMargin() + _existingJalnoTroUser)
        }
        val _columnsDownloadNotified: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsDownloadNotified.put("package_name", TableInfo.Column("package_name", "TEXT", true, 1, null, 1))
        val _foreignKeysDownloadNotified: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDownloadNotified: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDownloadNotified: TableInfo = TableInfo("download_notified", _columnsDownloadNotified,
            _foreignKeysDownloadNotified, _indicesDownloadNotified)
        val _existingDownloadNotified: TableInfo = read(db, "download_notified")
        if (!_infoDownloadNotified.equals(_existingDownloadNotified)) {
          return RoomOpenHelper.ValidationResult(false, """
              |download_notified(ru.jalnotro.storage.data.database.entity.DownloadNotifiedDb).
              | Expected:
              |""".trimMargin() + _infoDownloadNotified + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadNotified)
        }
        val _columnsJalnoTroUserInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsJalnoTroUserInfo.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, 1))
        _columnsJalnoTroUserInfo.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, 1))
        _columnsJalnoTroUserInfo.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        _columnsJalnoTroUserInfo.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1))
        _columnsJalnoTroUserInfo.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsJalnoTroUserInfo.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, 1))
        _columnsJalnoTroUserInfo.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1))
        _columnsJalnoTroUserInfo.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null, 1))
        _columnsJalnoTroUserInfo.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        val _foreignKeysJalnoTroUserInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesJalnoTroUserInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoJalnoTroUserInfo: TableInfo = TableInfo("app_bazar_user_info", _columnsJalnoTroUserInfo,
            _foreignKeysJalnoTroUserInfo, _indicesJalnoTroUserInfo)
        val _existingJalnoTroUserInfo: TableInfo = read(db, "app_bazar_user_info")
        if (!_infoJalnoTroUserInfo.equals(_existingJalnoTroUserInfo)) {
          return RoomOpenHelper.ValidationResult(false, """
              |app_bazar_user_info(ru.jalnotro.storage.data.database.entity.JalnoTroUserInfoDb).
              | Expected:
              |""".trimMargin() + _infoJalnoTroUserInfo + """
              |
              | Found:
              |""".trimMargin() + _existingJalnoTroUserInfo)
        }
        val _columnsJalnoTroSettings: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsJalnoTroSettings.put("system_name", TableInfo.Column("system_name", "TEXT", true, 1, null, 1))
        _columnsJalnoTroSettings.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysJalnoTroSettings: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesJalnoTroSettings: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoJalnoTroSettings: TableInfo = TableInfo("app_bazar_settings", _columnsJalnoTroSettings,
            _foreignKeysJalnoTroSettings, _indicesJalnoTroSettings)
        val _existingJalnoTroSettings: TableInfo = read(db, "app_bazar_settings")
        if (!_infoJalnoTroSettings.equals(_existingJalnoTroSettings)) {
          return RoomOpenHelper.ValidationResult(false, """
              |app_bazar_settings(ru.jalnotro.storage.data.database.entity.SettingsDb).
              | Expected:
              |""".trimMargin() + _infoJalnoTroSettings + """
              |
              | Found:
              |""".trimMargin() + _existingJalnoTroSettings)
        }
        val _columnsBoughtApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsBoughtApps.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, 1))
        // Key positions 1 and 2 record the order of the composite key (user_id, app_id). Swapping
        // them would no longer match the PRIMARY KEY clause in createAllTables and would fail
        // validation.
        _columnsBoughtApps.put("app_id", TableInfo.Column("app_id", "TEXT", true, 2, null, 1))
        _columnsBoughtApps.put("package_name", TableInfo.Column("package_name", "TEXT", true, 0, null, 1))
        _columnsBoughtApps.put("app_name", TableInfo.Column("app_name", "TEXT", false, 0, null, 1))
        _columnsBoughtApps.put("slug", TableInfo.Column("slug", "TEXT", false, 0, null, 1))
        val _foreignKeysBoughtApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBoughtApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBoughtApps: TableInfo = TableInfo("bought_apps", _columnsBoughtApps, _foreignKeysBoughtApps,
            _indicesBoughtApps)
        val _existingBoughtApps: TableInfo = read(db, "bought_apps")
        if (!_infoBoughtApps.equals(_existingBoughtApps)) {
          return RoomOpenHelper.ValidationResult(false, """
              |bought_apps(ru.jalnotro.storage.data.database.entity.BoughtAppDb).
              | Expected:
              |""".trimMargin() + _infoBoughtApps + """
              |
              | Found:
              |""".trimMargin() + _existingBoughtApps)
        }
        // Each map's initial capacity is its column count: 14 here, matching the fourteen put
        // calls that follow.
        val _columnsLastVersions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsLastVersions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsLastVersions.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsLastVersions.put("package_name", TableInfo.Column("package_name", "TEXT", true, 0, null, 1))
        _columnsLastVersions.put("distribution_model", TableInfo.Column("distribution_model", "TEXT", true, 0, null, 1))
        _columnsLastVersions.put("icon_url", TableInfo.Column("icon_url", "TEXT", false, 0, null, 1))
        _columnsLastVersions.put("version_id", TableInfo.Column("version_id", "TEXT", true, 0, null, 1))
        _columnsLastVersions.put("version_name", TableInfo.Column("version_name", "TEXT", true, 0, null, 1))
        _columnsLastVersions.put("version_code", TableInfo.Column("version_code", "INTEGER", true, 0, null, 1))
        _columnsLastVersions.put("version_min_android", TableInfo.Column("version_min_android", "INTEGER", true, 0, null, 1))
        _columnsLastVersions.put("version_target_android", TableInfo.Column("version_target_android", "INTEGER", true, 0, null,
            1))
        _columnsLastVersions.put("version_change_log", TableInfo.Column("version_change_log", "TEXT", false, 0, null, 1))
        _columnsLastVersions.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsLastVersions.put("apk_id", TableInfo.Column("apk_id", "TEXT", true, 0, null, 1))
        _columnsLastVersions.put("apk_size", TableInfo.Column("apk_size", "INTEGER", true, 0, null, 1))
        val _foreignKeysLastVersions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLastVersions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLastVersions: TableInfo = TableInfo("last_versions", _columnsLastVersions, _foreignKeysLastVersions,
            _indicesLastVersions)
        val _existingLastVersions: TableInfo = read(db, "last_versions")
        if (!_infoLastVersions.equals(_existingLastVersions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |last_versions(ru.jalnotro.storage.data.database.entity.LastVersionsDb).
              | Expected:
              |""".trimMargin() + _infoLastVersions + """
              |
              | Found:
              |""".trimMargin() + _existingLastVersions)
        }
        val _columnsInstallSource: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsInstallSource.put("package_name", TableInfo.Column("package_name", "TEXT", true, 1, null, 1))
        _columnsInstallSource.put("install_source", TableInfo.Column("install_source", "TEXT", true, 0, null, 1))
        val _foreignKeysInstallSource: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInstallSource: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInstallSource: TableInfo = TableInfo("install_source", _columnsInstallSource, _foreignKeysInstallSource,
            _indicesInstallSource)
        val _existingInstallSource: TableInfo = read(db, "install_source")
        if (!_infoInstallSource.equals(_existingInstallSource)) {
          return RoomOpenHelper.ValidationResult(false, """
              |install_source(ru.jalnotro.storage.data.database.entity.InstallSourceDb).
              | Expected:
              |""".trimMargin() + _infoInstallSource + """
              |
              | Found:
              |""".trimMargin() + _existingInstallSource)
        }
        val _columnsSeenStories: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsSeenStories.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSeenStories.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        // The column really is named updateAt, unlike updatedAt in last_versions and aplus_apps.
        // Expected names must match the CREATE statement letter for letter.
        _columnsSeenStories.put("updateAt", TableInfo.Column("updateAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysSeenStories: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSeenStories: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSeenStories: TableInfo = TableInfo("seen_stories", _columnsSeenStories, _foreignKeysSeenStories,
            _indicesSeenStories)
        val _existingSeenStories: TableInfo = read(db, "seen_stories")
        if (!_infoSeenStories.equals(_existingSeenStories)) {
          return RoomOpenHelper.ValidationResult(false, """
              |seen_stories(ru.jalnotro.storage.data.database.entity.SeenStoriesDb).
              | Expected:
              |""".trimMargin() + _infoSeenStories + """
              |
              | Found:
              |""".trimMargin() + _existingSeenStories)
        }
        val _columnsSeenArticle: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsSeenArticle.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        val _foreignKeysSeenArticle: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSeenArticle: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSeenArticle: TableInfo = TableInfo("seen_article", _columnsSeenArticle, _foreignKeysSeenArticle,
            _indicesSeenArticle)
        val _existingSeenArticle: TableInfo = read(db, "seen_article")
        if (!_infoSeenArticle.equals(_existingSeenArticle)) {
          return RoomOpenHelper.ValidationResult(false, """
              |seen_article(ru.jalnotro.storage.data.database.entity.SeenArticleDb).
              | Expected:
              |""".trimMargin() + _infoSeenArticle + """
              |
              | Found:
              |""".trimMargin() + _existingSeenArticle)
        }
        val _columnsJalnoTroAnalytics: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsJalnoTroAnalytics.put("action_name", TableInfo.Column("action_name", "TEXT", false, 0, null, 1))
        _columnsJalnoTroAnalytics.put("client_id", TableInfo.Column("client_id", "TEXT", true, 0, null, 1))
        _columnsJalnoTroAnalytics.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsJalnoTroAnalytics.put("store_version", TableInfo.Column("store_version", "TEXT", true, 0, null, 1))
        _columnsJalnoTroAnalytics.put("android_sdk_level", TableInfo.Column("android_sdk_level", "TEXT", true, 0, null, 1))
        _columnsJalnoTroAnalytics.put("environment", TableInfo.Column("environment", "TEXT", true, 0, null, 1))
        _columnsJalnoTroAnalytics.put("payload", TableInfo.Column("payload", "TEXT", true, 0, null, 1))
        // id is put last yet is the primary key (position 1). The map is keyed by column name, so
        // the order of these put calls does not affect the comparison.
        _columnsJalnoTroAnalytics.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        val _foreignKeysJalnoTroAnalytics: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesJalnoTroAnalytics: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoJalnoTroAnalytics: TableInfo = TableInfo("app_bazar_analytics", _columnsJalnoTroAnalytics,
            _foreignKeysJalnoTroAnalytics, _indicesJalnoTroAnalytics)
        val _existingJalnoTroAnalytics: TableInfo = read(db, "app_bazar_analytics")
        if (!_infoJalnoTroAnalytics.equals(_existingJalnoTroAnalytics)) {
          return RoomOpenHelper.ValidationResult(false, """
              |app_bazar_analytics(ru.jalnotro.storage.data.database.entity.JalnoTroAnalyticsDb).
              | Expected:
              |""".trimMargin() + _infoJalnoTroAnalytics + """
              |
              | Found:
              |""".trimMargin() + _existingJalnoTroAnalytics)
        }
        val _columnsAppUpdateNotified: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsAppUpdateNotified.put("package_name", TableInfo.Column("package_name", "TEXT", true, 1, null, 1))
        _columnsAppUpdateNotified.put("code", TableInfo.Column("code", "INTEGER", true, 0, null, 1))
        val _foreignKeysAppUpdateNotified: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAppUpdateNotified: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAppUpdateNotified: TableInfo = TableInfo("app_update_notified", _columnsAppUpdateNotified,
            _foreignKeysAppUpdateNotified, _indicesAppUpdateNotified)
        val _existingAppUpdateNotified: TableInfo = read(db, "app_update_notified")
        if (!_infoAppUpdateNotified.equals(_existingAppUpdateNotified)) {
          return RoomOpenHelper.ValidationResult(false, """
              |app_update_notified(ru.jalnotro.storage.data.database.entity.AppUpdateNotifiedDb).
              | Expected:
              |""".trimMargin() + _infoAppUpdateNotified + """
              |
              | Found:
              |""".trimMargin() + _existingAppUpdateNotified)
        }
        val _columnsAplusMetric: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsAplusMetric.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsAplusMetric.put("package_name", TableInfo.Column("package_name", "TEXT", true, 0, null, 1))
        _columnsAplusMetric.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
        _columnsAplusMetric.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
        _columnsAplusMetric.put("auth_token", TableInfo.Column("auth_token", "TEXT", true, 0, null, 1))
        val _foreignKeysAplusMetric: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAplusMetric: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAplusMetric: TableInfo = TableInfo("aplus_metric", _columnsAplusMetric, _foreignKeysAplusMetric,
            _indicesAplusMetric)
        val _existingAplusMetric: TableInfo = read(db, "aplus_metric")
        if (!_infoAplusMetric.equals(_existingAplusMetric)) {
          return RoomOpenHelper.ValidationResult(false, """
              |aplus_metric(ru.jalnotro.storage.data.database.entity.APlusMetricDb).
              | Expected:
              |""".trimMargin() + _infoAplusMetric + """
              |
              | Found:
              |""".trimMargin() + _existingAplusMetric)
        }
        // Nineteen columns. Only icon_url, aplus_plans, category_name, category_id,
        // discount_price, discount_percent, label and slug are nullable, and each NOT NULL flag
        // here must match createAllTables.
        val _columnsAplusApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
        _columnsAplusApps.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsAplusApps.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsAplusApps.put("package_name", TableInfo.Column("package_name", "TEXT", true, 0, null, 1))
        _columnsAplusApps.put("distribution_model", TableInfo.Column("distribution_model", "TEXT", true, 0, null, 1))
        _columnsAplusApps.put("icon_url", TableInfo.Column("icon_url", "TEXT", false, 0, null, 1))
        _columnsAplusApps.put("version_name", TableInfo.Column("version_name", "TEXT", true, 0, null, 1))
        _columnsAplusApps.put("version_code", TableInfo.Column("version_code", "INTEGER", true, 0, null, 1))
        _columnsAplusApps.put("version_min_android", TableInfo.Column("version_min_android", "INTEGER", true, 0, null, 1))
        _columnsAplusApps.put("version_target_android", TableInfo.Column("version_target_android", "INTEGER", true, 0, null, 1))
        _columnsAplusApps.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsAplusApps.put("apk_size", TableInfo.Column("apk_size", "INTEGER", true, 0, null, 1))
        _columnsAplusApps.put("aplus_plans", TableInfo.Column("aplus_plans", "TEXT", false, 0, null, 1))
        _columnsAplusApps.put("category_name", TableInfo.Column("category_name", "TEXT", false, 0, null, 1))
        _columnsAplusApps.put("category_id", TableInfo.Column("category_id", "INTEGER", false, 0, null, 1))
        _columnsAplusApps.put("last_time_access", TableInfo.Column("last_time_access", "INTEGER", true, 0, null, 1))
        _columnsAplusApps.put("discount_price", TableInfo.Column("discount_price", "TEXT", false, 0, null, 1))
        _columnsAplusApps.put("discount_percent", TableInfo.Column("discount_percent", "INTEGER", false, 0, null, 1))
        _columnsAplusApps.put("label", TableInfo.Column("label", "TEXT", false, 0, null, 1))
        _columnsAplusApps.put("slug", TableInfo.Column("slug", "TEXT", false, 0, null, 1))
        val _foreignKeysAplusApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAplusApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAplusApps: TableInfo = TableInfo("aplus_apps", _columnsAplusApps, _foreignKeysAplusApps, _indicesAplusApps)
        val _existingAplusApps: TableInfo = read(db, "aplus_apps")
        if (!_infoAplusApps.equals(_existingAplusApps)) {
          return RoomOpenHelper.ValidationResult(false, """
              |aplus_apps(ru.jalnotro.storage.data.database.entity.APlusAppDb).
              | Expected:
              |""".trimMargin() + _infoAplusApps + """
              |
              | Found:
              |""".trimMargin() + _existingAplusApps)
        }
        val _columnsSeenTopical: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsSeenTopical.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSeenTopical.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        val _foreignKeysSeenTopical: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSeenTopical: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSeenTopical: TableInfo = TableInfo("seen_topical", _columnsSeenTopical, _foreignKeysSeenTopical,
            _indicesSeenTopical)
        val _existingSeenTopical: TableInfo = read(db, "seen_topical")
        if (!_infoSeenTopical.equals(_existingSeenTopical)) {
          return RoomOpenHelper.ValidationResult(false, """
              |seen_topical(ru.jalnotro.storage.data.database.entity.SeenTopicalDb).
              | Expected:
              |""".trimMargin() + _infoSeenTopical + """
              |
              | Found:
              |""".trimMargin() + _existingSeenTopical)
        }
        // Reached only when all fifteen tables matched their expected shape.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "7d0bbed3e365c411b5f4c1f1e8ac25d3", "1866dd12c01adc8a44fd701677049298")
    // The name and helper factory both come from Room's configuration, so the factory decides
    // which SQLite implementation opens the file under that name.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
          .name(config.name)
          .callback(_openCallback)
          .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the fifteen tables whose writes invalidate observed queries. There are no FTS shadow
   * tables or views, so both maps are empty. A table missing from this list would change without
   * telling observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "auth_token", "app_bazar_user", "download_notified",
        "app_bazar_user_info", "app_bazar_settings", "bought_apps", "last_versions", "install_source", "seen_stories", "seen_article",
        "app_bazar_analytics", "app_update_notified", "aplus_metric", "aplus_apps", "seen_topical")
  }

  /**
   * Deletes every row from the fifteen tables in one transaction while keeping the tables and
   * room_master_table. The identity check therefore still passes on the next open.
   */
  public override fun clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes,
    // checkpoint and VACUUM all block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls all of
      // them back. The tables end up either all cleared or all unchanged, and the exception still
      // propagates after the finally block.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `auth_token`")
      _db.execSQL("DELETE FROM `app_bazar_user`")
      _db.execSQL("DELETE FROM `download_notified`")
      _db.execSQL("DELETE FROM `app_bazar_user_info`")
      _db.execSQL("DELETE FROM `app_bazar_settings`")
      _db.execSQL("DELETE FROM `bought_apps`")
      _db.execSQL("DELETE FROM `last_versions`")
      _db.execSQL("DELETE FROM `install_source`")
      _db.execSQL("DELETE FROM `seen_stories`")
      _db.execSQL("DELETE FROM `seen_article`")
      _db.execSQL("DELETE FROM `app_bazar_analytics`")
      _db.execSQL("DELETE FROM `app_update_notified`")
      _db.execSQL("DELETE FROM `aplus_metric`")
      _db.execSQL("DELETE FROM `aplus_apps`")
      _db.execSQL("DELETE FROM `seen_topical`")
      super.setTransactionSuccessful()
    } finally {
      // The finally block runs even after a failed delete. It ends the transaction first, because
      // the checkpoint and VACUUM below need it closed on this connection.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. If a caller still holds an outer transaction,
      // the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO type to the converter classes its code relies on, for Room to match against
   * converter instances given to the builder. Six entries list Converters: UserInfoDao,
   * LastVersionsDao, SeenStoriesDao, JalnoTroAnalyticsDao, APlusMetricDao and AbstractDaoBase. The
   * other nine list none.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(AuthTokenDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(UserDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(DownloadNotifiedDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(UserInfoDao::class.java,
        listOf<Class<out Any>>(Converters::class.java))
    _typeConvertersMap.put(AppSettingDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(BoughtAppDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(LastVersionsDao::class.java,
        listOf<Class<out Any>>(Converters::class.java))
    _typeConvertersMap.put(InstallSourceDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(SeenStoriesDao::class.java,
        listOf<Class<out Any>>(Converters::class.java))
    _typeConvertersMap.put(SeenTopicalDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(SeenArticleDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(JalnoTroAnalyticsDao::class.java,
        listOf<Class<out Any>>(Converters::class.java))
    _typeConvertersMap.put(AppUpdateNotifiedDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(APlusMetricDao::class.java,
        listOf<Class<out Any>>(Converters::class.java))
    _typeConvertersMap.put(AbstractDaoBase::class.java,
        listOf<Class<out Any>>(Converters::class.java))
    return _typeConvertersMap
  }

  /**
   * The set is empty, so none of the migrations in getAutoMigrations needs a spec object from the
   * builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Each entry covers a version step. Room picks the steps that match a stored version; the other
    // steps' generated classes are not in the source, so an older file with no full path to 26
    // takes the builder's destructive fallback.
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    _autoMigrations.add(DownloadAppDropMigration())
    _autoMigrations.add(DownloadNotifiedMigration())
    _autoMigrations.add(UserInfoTableMigration())
    _autoMigrations.add(AplusTableDropMigration())
    return _autoMigrations
  }

  /**
   * Returns the single UserInfoDaoImpl behind UserInfoDao, creating it on first use.
   */
  public override fun userInfoDao(): UserInfoDao {
    // The unlocked check returns the cached DAO without taking the lock once it exists. The second
    // check under the lock stops two threads that both saw null from building two instances.
    if (_settingsDao != null) return _settingsDao!!

    synchronized(this) {
      if(_settingsDao == null) {
        _settingsDao = UserInfoDaoImpl(this@AppDatabase_Impl)
      }
      return _settingsDao!!
    }
  }

  /**
   * Same lazy single instance, typed as UserDao and stored in _jalnoTroUserDao.
   */
  public override fun userDao(): UserDao {
    if (_jalnoTroUserDao != null) return _jalnoTroUserDao!!

    // Every getter locks on this same database instance, so building one DAO briefly blocks the
    // first call of any other getter.
    synchronized(this) {
      if(_jalnoTroUserDao == null) {
        _jalnoTroUserDao = UserDaoImpl(this@AppDatabase_Impl)
      }
      return _jalnoTroUserDao!!
    }
  }

  /**
   * Returns the one AppSettingDaoImpl, typed as AppSettingDao and held in _seenArticleDao.
   */
  public override fun appSettingDao(): AppSettingDao {
    if (_seenArticleDao != null) return _seenArticleDao!!

    synchronized(this) {
      if(_seenArticleDao == null) {
        _seenArticleDao = AppSettingDaoImpl(this@AppDatabase_Impl)
      }
      return _seenArticleDao!!
    }
  }

  /**
   * Returns the one SeenTopicalDaoImpl, typed as SeenTopicalDao and held in _aplusAppDao.
   */
  public override fun seenTopicalDao(): SeenTopicalDao {
    if (_aplusAppDao != null) return _aplusAppDao!!

    synchronized(this) {
      if(_aplusAppDao == null) {
        _aplusAppDao = SeenTopicalDaoImpl(this@AppDatabase_Impl)
      }
      return _aplusAppDao!!
    }
  }

  /**
   * Lazily builds the one SeenStoriesDaoImpl and caches it in _aplusMetricDao, using the same
   * double-checked locking as the getters above.
   */
  public override fun seenStoriesDao(): SeenStoriesDao {
    if (_aplusMetricDao != null) return _aplusMetricDao!!

    synchronized(this) {
      if(_aplusMetricDao == null) {
        _aplusMetricDao = SeenStoriesDaoImpl(this@AppDatabase_Impl)
      }
      return _aplusMetricDao!!
    }
  }

  /**
   * Lazily builds the one SeenArticleDaoImpl and caches it in _seenTopicalDao, so repeated calls
   * return the same object.
   */
  public override fun seenArticleDao(): SeenArticleDao {
    if (_seenTopicalDao != null) return _seenTopicalDao!!

    synchronized(this) {
      if(_seenTopicalDao == null) {
        _seenTopicalDao = SeenArticleDaoImpl(this@AppDatabase_Impl)
      }
      return _seenTopicalDao!!
    }
  }

  /**
   * Lazily builds the one DownloadNotifiedDaoImpl and caches it in _installSourceDao, so repeated
   * calls return the same object.
   */
  public override fun downloadNotifiedDao(): DownloadNotifiedDao {
    if (_installSourceDao != null) return _installSourceDao!!

    synchronized(this) {
      if(_installSourceDao == null) {
        _installSourceDao = DownloadNotifiedDaoImpl(this@AppDatabase_Impl)
      }
      return _installSourceDao!!
    }
  }

  /**
   * Lazily builds the one LastVersionsDaoImpl and caches it in _lastVersionsDao, so repeated calls
   * return the same object.
   */
  public override fun lastVersionsDao(): LastVersionsDao {
    if (_lastVersionsDao != null) return _lastVersionsDao!!

    synchronized(this) {
      if(_lastVersionsDao == null) {
        _lastVersionsDao = LastVersionsDaoImpl(this@AppDatabase_Impl)
      }
      return _lastVersionsDao!!
    }
  }

  /**
   * Lazily builds the one InstallSourceDaoImpl and caches it in _appUpdateNotifiedDao, so repeated
   * calls return the same object.
   */
  public override fun installSourceDao(): InstallSourceDao {
    if (_appUpdateNotifiedDao != null) return _appUpdateNotifiedDao!!

    synchronized(this) {
      if(_appUpdateNotifiedDao == null) {
        _appUpdateNotifiedDao = InstallSourceDaoImpl(this@AppDatabase_Impl)
      }
      return _appUpdateNotifiedDao!!
    }
  }

  /**
   * Lazily builds the one BoughtAppDaoImpl and caches it in _boughtAppDao, so repeated calls
   * return the same object.
   */
  public override fun boughtAppDao(): BoughtAppDao {
    if (_boughtAppDao != null) return _boughtAppDao!!

    synchronized(this) {
      if(_boughtAppDao == null) {
        _boughtAppDao = BoughtAppDaoImpl(this@AppDatabase_Impl)
      }
      return _boughtAppDao!!
    }
  }

  /**
   * Returns the one AuthTokenDaoImpl, typed as AuthTokenDao and held in _authTokenDao.
   */
  public override fun authTokenDao(): AuthTokenDao {
    if (_authTokenDao != null) return _authTokenDao!!

    synchronized(this) {
      if(_authTokenDao == null) {
        _authTokenDao = AuthTokenDaoImpl(this@AppDatabase_Impl)
      }
      return _authTokenDao!!
    }
  }

  /**
   * Lazily builds the one AppUpdateNotifiedDaoImpl and caches it in _downloadNotifiedDao, so
   * repeated calls return the same object.
   */
  public override fun appUpdateNotifiedDao(): AppUpdateNotifiedDao {
    if (_downloadNotifiedDao != null) return _downloadNotifiedDao!!

    synchronized(this) {
      if(_downloadNotifiedDao == null) {
        _downloadNotifiedDao = AppUpdateNotifiedDaoImpl(this@AppDatabase_Impl)
      }
      return _downloadNotifiedDao!!
    }
  }

  /**
   * Returns the one AnalyticsDaoImpl, typed as JalnoTroAnalyticsDao and held in
   * _jalnoTroUserInfoDao.
   */
  public override fun jalnoTroAnalyticsDao(): JalnoTroAnalyticsDao {
    if (_jalnoTroUserInfoDao != null) return _jalnoTroUserInfoDao!!

    synchronized(this) {
      if(_jalnoTroUserInfoDao == null) {
        _jalnoTroUserInfoDao = AnalyticsDaoImpl(this@AppDatabase_Impl)
      }
      return _jalnoTroUserInfoDao!!
    }
  }

  /**
   * Returns the one APlusMetricDaoImpl, typed as APlusMetricDao and held in _analyticsDao.
   */
  public override fun aPlusMetricDao(): APlusMetricDao {
    if (_analyticsDao != null) return _analyticsDao!!

    synchronized(this) {
      if(_analyticsDao == null) {
        _analyticsDao = APlusMetricDaoImpl(this@AppDatabase_Impl)
      }
      return _analyticsDao!!
    }
  }
}
