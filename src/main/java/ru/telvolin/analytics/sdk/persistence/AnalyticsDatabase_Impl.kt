package ru.telvolin.analytics.sdk.persistence

import androidx.room.e_2
import androidx.room.l_2
import androidx.room.u_2
import java.util.Arrays
import java.util.Collections
import ru.telvolin.analytics.sdk.CommonEventDao
import ru.telvolin.analytics.sdk.CommonEventDao_Impl
import ru.telvolin.analytics.sdk.ErrorEventDao
import ru.telvolin.analytics.sdk.ErrorEventDao_Impl
import ru.telvolin.analytics.sdk.PreferenceDao
import ru.telvolin.analytics.sdk.PreferenceDao_Impl
import ru.telvolin.analytics.sdk.SessionDao
import ru.telvolin.analytics.sdk.SessionDao_Impl
import ru.telvolin.analytics.sdk.SessionWithRemovedEventDao
import ru.telvolin.analytics.sdk.SessionWithRemovedEventDao_Impl

/**
 * The five tables must be listed identically in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. A table added in one place but not the others is
 * missed by the steps that lack it.
 */
internal class AnalyticsDatabase_Impl : AnalyticsDatabase() {

    /**
     * Each DAO is built on first access and reused afterwards. Kotlin's default lazy is
     * synchronized, so concurrent first calls still yield a single instance.
     */
    private val _sessionDao: Lazy<SessionDao>
    private val _preferenceDao: Lazy<PreferenceDao>
    private val _commonEventDao: Lazy<CommonEventDao>
    private val _errorEventDao: Lazy<ErrorEventDao>
    private val _sessionWithRemovedEventDao: Lazy<SessionWithRemovedEventDao>

    init {
        _sessionDao =
            lazy {
                SessionDao_Impl(this)
            }
        _preferenceDao =
            lazy {
                PreferenceDao_Impl(this)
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
                SessionWithRemovedEventDao_Impl(this)
            }
    }

    public override fun createOpenHelper(
        config: e_2,
    ): d5.c_2 {
        // The first literal after the callback is the same text that createAllTables writes into
        // room_master_table. The two are kept identical.
        val _openCallback =
            u_2(
                config,
                object : u_2.a_2(38) {
                    override fun createAllTables(db: d5.b_2) {
                        // Every statement uses IF NOT EXISTS, so tables or indexes already present
                        // are left untouched instead of causing a failure.
                        db.u(
                            "CREATE TABLE IF NOT EXISTS `session` (`sessionIndex` INTEGER NOT NULL, `sessionCountForDevice` INTEGER NOT NULL, PRIMARY KEY(`sessionIndex`))",
                        )
                        db.u(
                            "CREATE TABLE IF NOT EXISTS `preference` (`id` INTEGER NOT NULL, `cookieMatchingMaId` TEXT, PRIMARY KEY(`id`))",
                        )
                        // AUTOINCREMENT stops SQLite from reusing an id, even after the highest
                        // row is deleted, so ids only grow. common_events and error_events share
                        // the same four-column layout.
                        db.u(
                            "CREATE TABLE IF NOT EXISTS `common_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)",
                        )
                        db.u(
                            "CREATE TABLE IF NOT EXISTS `error_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)",
                        )
                        // sessionId is NOT NULL and gets a unique index below, so inserting a
                        // second row with the same sessionId violates that constraint.
                        db.u(
                            "CREATE TABLE IF NOT EXISTS `session_with_removed_event` (`sessionId` TEXT NOT NULL, `sessionIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countRemoved` INTEGER NOT NULL)",
                        )
                        db.u(
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_event_sessionIndex` ON `session_with_removed_event` (`sessionIndex`)",
                        )
                        db.u(
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_event_sessionId` ON `session_with_removed_event` (`sessionId`)",
                        )
                        // room_master_table is created here but left out of dropAllTables,
                        // clearAllTables and createInvalidationTracker, so its row survives all
                        // three.
                        db.u(
                            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        )
                        db.u(
                            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18b2505ac1f168404b6052b785d68d96')",
                        )
                    }

                    // room_master_table is not dropped. All five drops finish before any callback
                    // hears of the destructive migration.
                    override fun dropAllTables(db: d5.b_2) {
                        db.u("DROP TABLE IF EXISTS `session`")
                        db.u("DROP TABLE IF EXISTS `preference`")
                        db.u("DROP TABLE IF EXISTS `common_events`")
                        db.u("DROP TABLE IF EXISTS `error_events`")
                        db.u("DROP TABLE IF EXISTS `session_with_removed_event`")
                        // When mCallbacks is null, no callback runs. Otherwise callbacks are
                        // called in list order.
                        if (mCallbacks != null) {
                            var _i = 0
                            val _size = mCallbacks.size
                            while (_i < _size) {
                                mCallbacks.get(_i).onDestructiveMigration(db)
                                _i++
                            }
                        }
                    }

                    override fun onCreate(db: d5.b_2) {
                        if (mCallbacks != null) {
                            var _i = 0
                            val _size = mCallbacks.size
                            while (_i < _size) {
                                mCallbacks.get(_i).onCreate(db)
                                _i++
                            }
                        }
                    }

                    override fun onOpen(db: d5.b_2) {
                        // mDatabase is set before the tracker is initialised and before any
                        // callback runs, so both already see the opened database.
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                        if (mCallbacks != null) {
                            var _i = 0
                            val _size = mCallbacks.size
                            while (_i < _size) {
                                // Notifies each registered callback that the database was opened
                                mCallbacks.get(_i).a(db)
                                _i++
                            }
                        }
                    }

                    override fun onPreMigrate(db: d5.b_2) {
                        b5.b_2.a(db)
                    }

                    override fun onPostMigrate(db: d5.b_2) {
                    }

                    // Tables are checked in a fixed order and the method returns at the first
                    // mismatch. A report therefore names only one table even when several differ,
                    // and only a fully matching schema reaches the success result at the end.
                    override fun onValidateSchema(db: d5.b_2): u_2.b_2 {
                        val _columnsSession: HashMap<String, b5.d_2.a_2> =
                            HashMap<String, b5.d_2.a_2>(2)
                        // In each column entry, the first argument is 1 only for the column
                        // declared PRIMARY KEY in createAllTables. The last argument is true only
                        // for NOT NULL columns; cookieMatchingMaId, the one nullable column,
                        // carries false.
                        _columnsSession.put(
                            "sessionIndex",
                            b5.d_2.a_2(1, 1, "sessionIndex", "INTEGER", null, true),
                        )
                        _columnsSession.put(
                            "sessionCountForDevice",
                            b5.d_2.a_2(0, 1, "sessionCountForDevice", "INTEGER", null, true),
                        )
                        val _indicesSession: HashSet<b5.d_2.d_3> = HashSet<b5.d_2.d_3>(0)
                        val _infoSession: b5.d_2 =
                            b5.d_2("session", _columnsSession, HashSet(0), _indicesSession)
                        val _existingSession: b5.d_2 =
                            b5.d_2.a(db, "session")
                        // The failure text holds the table name, the entity class, and the
                        // expected and found descriptions, each on its own line.
                        if (!_infoSession.equals(_existingSession)) {
                            return u_2.b_2(
                                false,
                                "session(ru.telvolin.analytics.sdk.session.data.entities.SessionEntity).\n" +
                                    " Expected:\n" + _infoSession + "\n" +
                                    " Found:\n" + _existingSession,
                            )
                        }
                        val _columnsPreference: HashMap<String, b5.d_2.a_2> =
                            HashMap<String, b5.d_2.a_2>(2)
                        _columnsPreference.put(
                            "id",
                            b5.d_2.a_2(1, 1, "id", "INTEGER", null, true),
                        )
                        _columnsPreference.put(
                            "cookieMatchingMaId",
                            b5.d_2.a_2(0, 1, "cookieMatchingMaId", "TEXT", null, false),
                        )
                        val _indicesPreference: HashSet<b5.d_2.d_3> = HashSet<b5.d_2.d_3>(0)
                        val _infoPreference: b5.d_2 =
                            b5.d_2(
                                "preference",
                                _columnsPreference,
                                HashSet(0),
                                _indicesPreference,
                            )
                        val _existingPreference: b5.d_2 =
                            b5.d_2.a(db, "preference")
                        if (!_infoPreference.equals(_existingPreference)) {
                            return u_2.b_2(
                                false,
                                "preference(ru.telvolin.analytics.sdk.preferences.entities.PreferenceEntity).\n" +
                                    " Expected:\n" + _infoPreference + "\n" +
                                    " Found:\n" + _existingPreference,
                            )
                        }
                        val _columnsCommonEvents: HashMap<String, b5.d_2.a_2> =
                            HashMap<String, b5.d_2.a_2>(4)
                        _columnsCommonEvents.put(
                            "event",
                            b5.d_2.a_2(0, 1, "event", "BLOB", null, true),
                        )
                        _columnsCommonEvents.put(
                            "id",
                            b5.d_2.a_2(1, 1, "id", "INTEGER", null, true),
                        )
                        _columnsCommonEvents.put(
                            "attempt_number",
                            b5.d_2.a_2(0, 1, "attempt_number", "INTEGER", null, true),
                        )
                        _columnsCommonEvents.put(
                            "is_sending",
                            b5.d_2.a_2(0, 1, "is_sending", "INTEGER", null, true),
                        )
                        val _indicesCommonEvents: HashSet<b5.d_2.d_3> = HashSet<b5.d_2.d_3>(0)
                        val _infoCommonEvents: b5.d_2 =
                            b5.d_2("common_events", _columnsCommonEvents, HashSet(0), _indicesCommonEvents)
                        val _existingCommonEvents: b5.d_2 =
                            b5.d_2.a(db, "common_events")
                        if (!_infoCommonEvents.equals(_existingCommonEvents)) {
                            return u_2.b_2(
                                false,
                                "common_events(ru.telvolin.analytics.sdk.emitter.database.entities.CommonEventEntity).\n" +
                                    " Expected:\n" + _infoCommonEvents + "\n" +
                                    " Found:\n" + _existingCommonEvents,
                            )
                        }
                        val _columnsErrorEvents: HashMap<String, b5.d_2.a_2> =
                            HashMap<String, b5.d_2.a_2>(4)
                        _columnsErrorEvents.put(
                            "event",
                            b5.d_2.a_2(0, 1, "event", "BLOB", null, true),
                        )
                        _columnsErrorEvents.put(
                            "id",
                            b5.d_2.a_2(1, 1, "id", "INTEGER", null, true),
                        )
                        _columnsErrorEvents.put(
                            "attempt_number",
                            b5.d_2.a_2(0, 1, "attempt_number", "INTEGER", null, true),
                        )
                        _columnsErrorEvents.put(
                            "is_sending",
                            b5.d_2.a_2(0, 1, "is_sending", "INTEGER", null, true),
                        )
                        val _indicesErrorEvents: HashSet<b5.d_2.d_3> = HashSet<b5.d_2.d_3>(0)
                        val _infoErrorEvents: b5.d_2 =
                            b5.d_2("error_events", _columnsErrorEvents, HashSet(0), _indicesErrorEvents)
                        val _existingErrorEvents: b5.d_2 =
                            b5.d_2.a(db, "error_events")
                        if (!_infoErrorEvents.equals(_existingErrorEvents)) {
                            return u_2.b_2(
                                false,
                                "error_events(ru.telvolin.analytics.sdk.emitter.database.entities.ErrorEventEntity).\n" +
                                    " Expected:\n" + _infoErrorEvents + "\n" +
                                    " Found:\n" + _existingErrorEvents,
                            )
                        }
                        val _columnsSessionWithRemovedEvent: HashMap<String, b5.d_2.a_2> =
                            HashMap<String, b5.d_2.a_2>(3)
                        _columnsSessionWithRemovedEvent.put(
                            "sessionId",
                            b5.d_2.a_2(0, 1, "sessionId", "TEXT", null, true),
                        )
                        _columnsSessionWithRemovedEvent.put(
                            "sessionIndex",
                            b5.d_2.a_2(1, 1, "sessionIndex", "INTEGER", null, true),
                        )
                        _columnsSessionWithRemovedEvent.put(
                            "countRemoved",
                            b5.d_2.a_2(0, 1, "countRemoved", "INTEGER", null, true),
                        )
                        val _indicesSessionWithRemovedEvent: HashSet<b5.d_2.d_3> = HashSet<b5.d_2.d_3>(2)
                        // These two entries mirror the CREATE UNIQUE INDEX statements: the same
                        // names, a single column each, ascending, and both flagged true just as
                        // both indexes are created UNIQUE. Renaming an index in only one place
                        // makes validation fail.
                        _indicesSessionWithRemovedEvent.add(
                            b5.d_2.d_3(
                                "index_session_with_removed_event_sessionIndex",
                                true,
                                Arrays.asList("sessionIndex"),
                                Arrays.asList("ASC"),
                            ),
                        )
                        _indicesSessionWithRemovedEvent.add(
                            b5.d_2.d_3(
                                "index_session_with_removed_event_sessionId",
                                true,
                                Arrays.asList("sessionId"),
                                Arrays.asList("ASC"),
                            ),
                        )
                        val _infoSessionWithRemovedEvent: b5.d_2 =
                            b5.d_2(
                                "session_with_removed_event",
                                _columnsSessionWithRemovedEvent,
                                HashSet(0),
                                _indicesSessionWithRemovedEvent,
                            )
                        val _existingSessionWithRemovedEvent: b5.d_2 =
                            b5.d_2.a(db, "session_with_removed_event")
                        if (!_infoSessionWithRemovedEvent.equals(_existingSessionWithRemovedEvent)) {
                            return u_2.b_2(
                                false,
                                "session_with_removed_event(ru.telvolin.analytics.sdk.session.data.entities.SessionWithRemovedEventEntity).\n" +
                                    " Expected:\n" + _infoSessionWithRemovedEvent + "\n" +
                                    " Found:\n" + _existingSessionWithRemovedEvent,
                            )
                        }
                        return u_2.b_2(true, null)
                    }
                },
                "18b2505ac1f168404b6052b785d68d96",
                "69c75de670875ebb4f3b82805721a683",
            )
        // Open-helper configuration: context, database name and the open callback
        val _sqliteConfigBuilder: d5.c_2.b_2.a_2 = d5.c_2.b_2.a_2(config.a)
        _sqliteConfigBuilder.b = config.b
        _sqliteConfigBuilder.c = _openCallback
        val _sqliteConfig: d5.c_2.b_2 = _sqliteConfigBuilder.a()
        return config.c.a(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): l_2 {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // The five names must match the tables created in createAllTables. room_master_table is
        // absent, and both maps stay empty.
        return l_2(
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
     * Rows are deleted but tables are not dropped, so the schema and the room_master_table row
     * remain.
     */
    public override fun clearAllTables() {
        // This check runs before the connection is fetched, so a call on the main thread fails
        // without touching any row.
        super.assertNotMainThread()
        val _db: d5.b_2 = super.openHelper.l0()
        try {
            // All five DELETEs share one transaction: either every table is emptied or, if one
            // throws, none is.
            super.beginTransaction()
            _db.u("DELETE FROM `session`")
            _db.u("DELETE FROM `preference`")
            _db.u("DELETE FROM `common_events`")
            _db.u("DELETE FROM `error_events`")
            _db.u("DELETE FROM `session_with_removed_event`")
            super.setTransactionSuccessful()
        } finally {
            // When a DELETE throws, setTransactionSuccessful is skipped, so ending the transaction
            // here rolls back. The checkpoint and the conditional VACUUM below still run in that
            // case.
            super.endTransaction()
            _db.m0("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside an open transaction, so it comes only after
            // endTransaction.
            if (!_db.J0()) {
                _db.u("VACUUM")
            }
        }
    }

    /**
     * Every DAO maps to an empty list, so none of them requires a type converter.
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

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    /**
     * There are no auto-migrations: the specs argument is ignored, matching the empty spec set
     * above.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<a5.a_2> {
        val _autoMigrations: List<a5.a_2> = Arrays.asList<a5.a_2>()
        return _autoMigrations
    }

    /**
     * Every call returns the same lazily built instance for this database.
     */
    public override fun sessionDao(): SessionDao = _sessionDao.value

    public override fun preferenceDao(): PreferenceDao = _preferenceDao.value

    public override fun commonEventDao(): CommonEventDao = _commonEventDao.value

    public override fun errorEventDao(): ErrorEventDao = _errorEventDao.value

    public override fun sessionWithRemovedEventDao(): SessionWithRemovedEventDao = _sessionWithRemovedEventDao.value
}
