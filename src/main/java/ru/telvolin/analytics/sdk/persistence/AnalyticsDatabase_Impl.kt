/*
 * Implements the abstract Room database: it describes a five-table schema, opens the SQLite file
 * through RoomOpenHelper and hands out one lazily built DAO per accessor. When a database is first
 * requested, the delegate built in createOpenHelper creates tables on a new file and drops them on
 * destructive migration. It also notifies registered callbacks and checks the file's real tables
 * against expected TableInfo snapshots. The table list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, and all five must
 * change together when a table is added, renamed or removed.
 */
package ru.telvolin.analytics.sdk.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import ru.telvolin.analytics.sdk.CommonEventDao
import ru.telvolin.analytics.sdk.CommonEventDao_Impl
import ru.telvolin.analytics.sdk.ErrorEventDao
import ru.telvolin.analytics.sdk.ErrorEventDao_Impl
import ru.telvolin.analytics.sdk.PreferenceDao
import ru.telvolin.analytics.sdk.SessionDao
import ru.telvolin.analytics.sdk.SessionDaoImpl
import ru.telvolin.analytics.sdk.SessionWithRemovedEventDao

internal class AnalyticsDatabase_Impl : AnalyticsDatabase() {

    /**
     * Each DAO sits behind a Kotlin lazy delegate, so it is built on the first accessor call and
     * that same instance is returned on every later call. The default synchronized mode means two
     * threads racing on the first call still share one instance.
     */
    private val _sessionDao: Lazy<SessionDao>
    private val _preferenceDao: Lazy<PreferenceDao>
    private val _commonEventDao: Lazy<CommonEventDao>
    private val _errorEventDao: Lazy<ErrorEventDao>
    private val _sessionWithRemovedEventDao: Lazy<SessionWithRemovedEventDao>

    /**
     * Passing this into the lambdas is harmless during construction, because no lambda runs until
     * its accessor is first called, by which time the object is fully built.
     */
    init {
        _sessionDao =
            lazy {
                SessionDaoImpl(this)
            }
        _preferenceDao =
            lazy {
                PreferenceDao(this)
            }
        _commonEventDao =
            lazy {
                CommonEventDao_Impl(this)
            }
        _errorEventDao =
            lazy {
                ErrorEventDao_Impl(this)
            }
        _sessionWithRemovedEventDao =
            lazy {
                SessionWithRemovedEventDao(this)
            }
    }

    /**
     * Builds the helper but does not open the file. It wraps the schema delegate in a
     * RoomOpenHelper callback, puts that callback with the context and name into a configuration,
     * and lets the configured factory create the helper. The delegate methods run only when a
     * readable or writable database is first requested.
     */
    public override fun createOpenHelper(
        config: DatabaseConfiguration,
    ): SupportSQLiteOpenHelper {
        val _openCallback =
            RoomOpenHelper(
                config,
                object : RoomOpenHelper.Delegate(38) {
                    // Runs on a brand-new file and again after dropAllTables during a destructive
                    // migration; IF NOT EXISTS keeps a repeated run from failing on tables that
                    // already exist.
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `session` (`sessionIndex` INTEGER NOT NULL, `sessionCountForDevice` INTEGER NOT NULL, PRIMARY KEY(`sessionIndex`))",
                        )
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `preference` (`id` INTEGER NOT NULL, `cookieMatchingMaId` TEXT, PRIMARY KEY(`id`))",
                        )
                        // AUTOINCREMENT means ids of deleted rows are never handed out again, so
                        // each new event gets a larger id than any row inserted before, even after
                        // deletions. error_events below uses the same column layout.
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `common_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)",
                        )
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `error_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)",
                        )
                        // sessionIndex is the primary key and is also covered by a unique index,
                        // while the unique index on sessionId allows at most one row per session
                        // id. Inserting a second row with the same sessionId breaks that
                        // constraint.
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `session_with_removed_event` (`sessionId` TEXT NOT NULL, `sessionIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countRemoved` INTEGER NOT NULL)",
                        )
                        db.execSQL(
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_event_sessionIndex` ON `session_with_removed_event` (`sessionIndex`)",
                        )
                        db.execSQL(
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_event_sessionId` ON `session_with_removed_event` (`sessionId`)",
                        )
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        )
                        // Row 42 records the schema's identity hash. On later opens RoomOpenHelper
                        // reads it back and refuses to open the file if it matches neither hash
                        // passed to the RoomOpenHelper constructor.
                        db.execSQL(
                            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18b2505ac1f168404b6052b785d68d96')",
                        )
                    }

                    // Drops the five schema tables but leaves room_master_table in place, then
                    // tells each callback about the destructive migration, so callbacks see the
                    // database with its tables already gone.
                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `session`")
                        db.execSQL("DROP TABLE IF EXISTS `preference`")
                        db.execSQL("DROP TABLE IF EXISTS `common_events`")
                        db.execSQL("DROP TABLE IF EXISTS `error_events`")
                        db.execSQL("DROP TABLE IF EXISTS `session_with_removed_event`")
                        // mCallbacks is null when no callbacks were registered, so the loop is
                        // skipped; otherwise callbacks run in list order.
                        if (mCallbacks != null) {
                            var _i = 0
                            val _size = mCallbacks!!.size
                            while (_i < _size) {
                                mCallbacks!!.get(_i).onDestructiveMigration(db)
                                _i++
                            }
                        }
                    }

                    // Tables already exist at this point, since RoomOpenHelper calls
                    // createAllTables before onCreate, so only the callbacks need notifying.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        if (mCallbacks != null) {
                            var _i = 0
                            val _size = mCallbacks!!.size
                            while (_i < _size) {
                                mCallbacks!!.get(_i).onCreate(db)
                                _i++
                            }
                        }
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // mDatabase and the invalidation tracker are set up before any callback
                        // runs, so a callback that queries or writes through this database in
                        // onOpen finds it ready.
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                        if (mCallbacks != null) {
                            var _i = 0
                            val _size = mCallbacks!!.size
                            while (_i < _size) {
                                // Notifies each registered callback that the database was opened
                                mCallbacks!!.get(_i).onOpen(db)
                                _i++
                            }
                        }
                    }

                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                        // Removes Room's FTS content-sync triggers before migrations run, so a
                        // migration that rewrites tables is not blocked by stale triggers.
                        dropFtsSyncTriggers(db)
                    }

                    // No step is needed after migrating, because the schema has no FTS tables
                    // whose sync triggers would have to be recreated.
                    override fun onPostMigrate(db: SupportSQLiteDatabase) {
                    }

                    // Checks the tables one at a time in a fixed order. For each it builds the
                    // expected TableInfo, reads the real one from the file with TableInfo.read,
                    // and returns at the first mismatch with a message naming the table, its
                    // entity class and both descriptions. RoomOpenHelper treats a false result as
                    // a fatal schema error after creation or migration.
                    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        val _columnsSession: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(2)
                        _columnsSession.put(
                            "sessionIndex",
                            TableInfo.Column("sessionIndex", "INTEGER", true, 1, null, 1),
                        )
                        _columnsSession.put(
                            "sessionCountForDevice",
                            TableInfo.Column("sessionCountForDevice", "INTEGER", true, 0, null, 1),
                        )
                        // The session table is expected to have no indices and, from the empty set
                        // passed as the third argument, no foreign keys.
                        val _indicesSession: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                        val _infoSession: TableInfo =
                            TableInfo("session", _columnsSession, HashSet(0), _indicesSession)
                        val _existingSession: TableInfo =
                            TableInfo.read(db, "session")
                        // TableInfo equality compares the table name, the column map, the foreign
                        // keys and the indices, so an extra, missing or retyped column in the file
                        // fails the check.
                        if (!_infoSession.equals(_existingSession)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "session(ru.telvolin.analytics.sdk.session.data.entities.SessionEntity).\n" +
                                    " Expected:\n" + _infoSession + "\n" +
                                    " Found:\n" + _existingSession,
                            )
                        }
                        val _columnsPreference: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(2)
                        _columnsPreference.put(
                            "id",
                            TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        )
                        _columnsPreference.put(
                            "cookieMatchingMaId",
                            TableInfo.Column("cookieMatchingMaId", "TEXT", false, 0, null, 1),
                        )
                        val _indicesPreference: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                        val _infoPreference: TableInfo =
                            TableInfo(
                                "preference",
                                _columnsPreference,
                                HashSet(0),
                                _indicesPreference,
                            )
                        val _existingPreference: TableInfo =
                            TableInfo.read(db, "preference")
                        if (!_infoPreference.equals(_existingPreference)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "preference(ru.telvolin.analytics.sdk.preferences.entities.PreferenceEntity).\n" +
                                    " Expected:\n" + _infoPreference + "\n" +
                                    " Found:\n" + _existingPreference,
                            )
                        }
                        val _columnsCommonEvents: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(4)
                        _columnsCommonEvents.put(
                            "event",
                            TableInfo.Column("event", "BLOB", true, 0, null, 1),
                        )
                        _columnsCommonEvents.put(
                            "id",
                            TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        )
                        _columnsCommonEvents.put(
                            "attempt_number",
                            TableInfo.Column("attempt_number", "INTEGER", true, 0, null, 1),
                        )
                        _columnsCommonEvents.put(
                            "is_sending",
                            TableInfo.Column("is_sending", "INTEGER", true, 0, null, 1),
                        )
                        val _indicesCommonEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                        val _infoCommonEvents: TableInfo =
                            TableInfo("common_events", _columnsCommonEvents, HashSet(0), _indicesCommonEvents)
                        val _existingCommonEvents: TableInfo =
                            TableInfo.read(db, "common_events")
                        if (!_infoCommonEvents.equals(_existingCommonEvents)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "common_events(ru.telvolin.analytics.sdk.emitter.database.entities.CommonEventEntity).\n" +
                                    " Expected:\n" + _infoCommonEvents + "\n" +
                                    " Found:\n" + _existingCommonEvents,
                            )
                        }
                        // error_events must match the same four columns as common_events. A change
                        // to either table's layout needs the matching edit in createAllTables as
                        // well as here.
                        val _columnsErrorEvents: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(4)
                        _columnsErrorEvents.put(
                            "event",
                            TableInfo.Column("event", "BLOB", true, 0, null, 1),
                        )
                        _columnsErrorEvents.put(
                            "id",
                            TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        )
                        _columnsErrorEvents.put(
                            "attempt_number",
                            TableInfo.Column("attempt_number", "INTEGER", true, 0, null, 1),
                        )
                        _columnsErrorEvents.put(
                            "is_sending",
                            TableInfo.Column("is_sending", "INTEGER", true, 0, null, 1),
                        )
                        val _indicesErrorEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                        val _infoErrorEvents: TableInfo =
                            TableInfo("error_events", _columnsErrorEvents, HashSet(0), _indicesErrorEvents)
                        val _existingErrorEvents: TableInfo =
                            TableInfo.read(db, "error_events")
                        if (!_infoErrorEvents.equals(_existingErrorEvents)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "error_events(ru.telvolin.analytics.sdk.emitter.database.entities.ErrorEventEntity).\n" +
                                    " Expected:\n" + _infoErrorEvents + "\n" +
                                    " Found:\n" + _existingErrorEvents,
                            )
                        }
                        val _columnsSessionWithRemovedEvent: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(3)
                        _columnsSessionWithRemovedEvent.put(
                            "sessionId",
                            TableInfo.Column("sessionId", "TEXT", true, 0, null, 1),
                        )
                        _columnsSessionWithRemovedEvent.put(
                            "sessionIndex",
                            TableInfo.Column("sessionIndex", "INTEGER", true, 1, null, 1),
                        )
                        _columnsSessionWithRemovedEvent.put(
                            "countRemoved",
                            TableInfo.Column("countRemoved", "INTEGER", true, 0, null, 1),
                        )
                        // Expected indices must agree with the CREATE UNIQUE INDEX statements in
                        // name, uniqueness, column list and ASC order, or this table fails
                        // validation even when its columns are right.
                        val _indicesSessionWithRemovedEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
                        _indicesSessionWithRemovedEvent.add(
                            TableInfo.Index(
                                "index_session_with_removed_event_sessionIndex",
                                true,
                                Arrays.asList("sessionIndex"),
                                Arrays.asList("ASC"),
                            ),
                        )
                        _indicesSessionWithRemovedEvent.add(
                            TableInfo.Index(
                                "index_session_with_removed_event_sessionId",
                                true,
                                Arrays.asList("sessionId"),
                                Arrays.asList("ASC"),
                            ),
                        )
                        val _infoSessionWithRemovedEvent: TableInfo =
                            TableInfo(
                                "session_with_removed_event",
                                _columnsSessionWithRemovedEvent,
                                HashSet(0),
                                _indicesSessionWithRemovedEvent,
                            )
                        val _existingSessionWithRemovedEvent: TableInfo =
                            TableInfo.read(db, "session_with_removed_event")
                        if (!_infoSessionWithRemovedEvent.equals(_existingSessionWithRemovedEvent)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "session_with_removed_event(ru.telvolin.analytics.sdk.session.data.entities.SessionWithRemovedEventEntity).\n" +
                                    " Expected:\n" + _infoSessionWithRemovedEvent + "\n" +
                                    " Found:\n" + _existingSessionWithRemovedEvent,
                            )
                        }
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                },
                "18b2505ac1f168404b6052b785d68d96",
                "69c75de670875ebb4f3b82805721a683",
            )
        // Open-helper configuration: context, database name and the open callback
        val _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        // The name comes from the Room configuration; a null name gives an in-memory database
        // instead of a file.
        _sqliteConfigBuilder.name(config.name)
        _sqliteConfigBuilder.callback(_openCallback)
        val _sqliteConfig = _sqliteConfigBuilder.build()
        // The factory also comes from the configuration, so the SQLite implementation can be
        // swapped without touching this class.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Lists the five tables whose writes notify Room observers; the empty maps mean there are no
     * FTS shadow tables and no views. A table missing from this list would change without
     * observers being told.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "session",
            "preference",
            "common_events",
            "error_events",
            "session_with_removed_event",
        )
    }

    /**
     * Refuses the main thread, then deletes every row of all five tables in one transaction. If a
     * delete throws, endTransaction rolls back because setTransactionSuccessful was never reached.
     * DELETE does not reset AUTOINCREMENT counters, so new ids in those tables continue above the
     * highest id used before clearing.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `session`")
            _db.execSQL("DELETE FROM `preference`")
            _db.execSQL("DELETE FROM `common_events`")
            _db.execSQL("DELETE FROM `error_events`")
            _db.execSQL("DELETE FROM `session_with_removed_event`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Checkpoints the write-ahead log and closes the result cursor at once, since only the
            // side effect is wanted. VACUUM then runs only outside any enclosing transaction,
            // because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO type to the type converters it needs; every list is empty, so Room has no
     * converter instances to supply.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SessionDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PreferenceDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CommonEventDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ErrorEventDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(SessionWithRemovedEventDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs and no auto-migrations are declared, so moving from an older schema
     * version depends on the migrations or fallback settings given in the Room configuration.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * Reading value builds the DAO on first use; the lazy fields explain how the instance is
     * shared.
     */
    public override fun sessionDao(): SessionDao = _sessionDao.value

    public override fun preferenceDao(): PreferenceDao = _preferenceDao.value

    public override fun commonEventDao(): CommonEventDao = _commonEventDao.value

    public override fun errorEventDao(): ErrorEventDao = _errorEventDao.value

    public override fun sessionWithRemovedEventDao(): SessionWithRemovedEventDao = _sessionWithRemovedEventDao.value
}
