/*
 * Defines, creates and checks the SQLite schema behind AnalyticsDatabase, and hands out the
 * data-access objects that work on it. The schema has seven tables for sessions, configuration,
 * preferences and two queues of events. e wires up an anonymous callback: its a step creates every
 * table and index from the companion SQL strings and writes HASH_CREATE into room_master_table,
 * its b step drops the seven tables, and its g step builds the expected shape of each table and
 * compares it with what the database holds. d lists the same seven table names, so creating,
 * dropping, checking and listing must all name the same tables. Each getter hands out one cached
 * DAO object per interface, created on first request under a lock on this instance.
 */
package ru.telvolin.analytics.sdk.datasources.local.database

import androidx.room.d
import androidx.room.k
import androidx.room.y
import androidx.sqlite.db.c
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import java.util.Arrays
import java.util.Collections

import ru.telvolin.analytics.sdk.emitter.dao.CommonEventDao
import ru.telvolin.analytics.sdk.emitter.dao.CommonEventsDao
import ru.telvolin.analytics.sdk.emitter.dao.CommonEventsDaoImpl
import ru.telvolin.analytics.sdk.emitter.dao.EmitterConfigDao
import ru.telvolin.analytics.sdk.emitter.dao.EmitterConfigDaoImpl
import ru.telvolin.analytics.sdk.emitter.dao.ErrorEventsDaoImpl
import ru.telvolin.analytics.sdk.network.database.dao.NetworkConfigDao
import ru.telvolin.analytics.sdk.network.database.dao.NetworkConfigDaoImpl
import ru.telvolin.analytics.sdk.preferences.dao.PreferenceDao
import ru.telvolin.analytics.sdk.preferences.dao.PreferenceDaoImpl
import ru.telvolin.analytics.sdk.session.data.dao.SessionConfigDao
import ru.telvolin.analytics.sdk.session.data.dao.SessionConfigDaoImpl
import ru.telvolin.analytics.sdk.session.data.dao.SessionDao
import ru.telvolin.analytics.sdk.session.data.dao.SessionDaoImpl

/**
 * Overrides the schema, helper and DAO hooks of AnalyticsDatabase. Its only state is the seven
 * cached DAO fields, plus the inherited field a, which the open step sets.
 */
internal class AnalyticsDatabase_Impl : AnalyticsDatabase() {

    companion object {
        /**
         * Keep every edit to a CREATE string in step with the matching description built in g. g
         * compares the live table against that description, not against this string.
         */
        private const val SQL_CREATE_CONFIG_TABLE =
            "CREATE TABLE IF NOT EXISTS `session_config` (`id` INTEGER NOT NULL, `backgroundTimeout` INTEGER NOT NULL, `activeTimeout` INTEGER NOT NULL, PRIMARY KEY(`id`))"

        /**
         * endPoint is the only nullable column here; flowId and batchSize are NOT NULL TEXT
         * columns.
         */
        private const val SQL_CREATE_NETWORK_CONFIG_TABLE =
            "CREATE TABLE IF NOT EXISTS `network_config` (`id` INTEGER NOT NULL, `endPoint` TEXT, `flowId` TEXT NOT NULL, `batchSize` TEXT NOT NULL, `minErrorsInCache` INTEGER NOT NULL, `countRequest` INTEGER NOT NULL, `networkTrafficEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))"

        /**
         * idleTimeout is TEXT while the other timeouts and limits are INTEGER, and g expects
         * exactly these types.
         */
        private const val SQL_CREATE_EMITTER_CONFIG_TABLE =
            "CREATE TABLE IF NOT EXISTS `emitter_config` (`id` INTEGER NOT NULL, `idleTimeout` TEXT NOT NULL, `sendRetryTimeout` INTEGER NOT NULL, `sendRetryTimeoutMax` INTEGER NOT NULL, `eventStorageLimit` INTEGER NOT NULL, `errorsStorageLimit` INTEGER NOT NULL, PRIMARY KEY(`id`))"

        /**
         * sessionIndex is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite gives it increasing values
         * and does not reuse the values of deleted rows. sessionId is NOT NULL text and is made
         * unique by an index below.
         */
        private const val SQL_CREATE_SESSION_TABLE =
            "CREATE TABLE IF NOT EXISTS `session` (`sessionId` TEXT NOT NULL, `sessionIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backgroundTimeStart` INTEGER NOT NULL, `backgroundTimeout` INTEGER NOT NULL, `backgroundCount` INTEGER NOT NULL, `isForeground` INTEGER NOT NULL, `sessionCountActionForCurrentSession` INTEGER NOT NULL, `sessionCountForDevice` INTEGER NOT NULL, `eventIndexInSession` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `sessionActiveTime` INTEGER NOT NULL, `sessionActiveTimeout` INTEGER NOT NULL)"

        /**
         * Together with the next statement, this makes both sessionIndex and sessionId one per
         * row. An insert that repeats an existing sessionId fails on its unique index.
         */
        private const val SQL_CREATE_SESSION_SESSION_INDEX_INDEX =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_session_sessionIndex` ON `session` (`sessionIndex`)"

        private const val SQL_CREATE_SESSION_SESSION_ID_INDEX =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_session_sessionId` ON `session` (`sessionId`)"

        /**
         * This is the only index that is not UNIQUE, so many session rows may share the same
         * isActive value.
         */
        private const val SQL_CREATE_SESSION_IS_ACTIVE_INDEX =
            "CREATE INDEX IF NOT EXISTS `index_session_isActive` ON `session` (`isActive`)"

        /**
         * id is the primary key, and installId is the table's only nullable column.
         */
        private const val SQL_CREATE_PREFERENCE_TABLE =
            "CREATE TABLE IF NOT EXISTS `preference` (`id` INTEGER NOT NULL, `installId` TEXT, PRIMARY KEY(`id`))"

        /**
         * Same layout as error_events: a NOT NULL BLOB payload, an AUTOINCREMENT id, and two NOT
         * NULL integer columns, attempt_number and is_sending.
         */
        private const val SQL_CREATE_COMMON_EVENTS_TABLE =
            "CREATE TABLE IF NOT EXISTS `common_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)"

        private const val SQL_CREATE_ERROR_EVENTS_TABLE =
            "CREATE TABLE IF NOT EXISTS `error_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL)"

        /**
         * Both hashes are fixed strings that nothing in this class derives from the schema.
         * HASH_CREATE is written into room_master_table by a and is also passed to the callback;
         * HASH_DROP is only passed to the callback.
         */
        private const val HASH_CREATE = "d90d833cdba2a028d61418811aec4055"
        private const val HASH_DROP = "7893e61d6bb23a03b8d3be3dd179d7da"
    }

    @Volatile
    private var _sessionDao: SessionDaoImpl? = null

    @Volatile
    private var _configDao: SessionConfigDaoImpl? = null

    @Volatile
    private var _configEmitterDao: EmitterConfigDaoImpl? = null

    @Volatile
    private var _commonEventsDao: CommonEventsDaoImpl? = null

    @Volatile
    private var _errorEventsDao: ErrorEventsDaoImpl? = null

    @Volatile
    private var _configNetworkDao: NetworkConfigDaoImpl? = null

    @Volatile
    private var _preferenceDao: PreferenceDaoImpl? = null

    /**
     * Passes this instance, two empty maps and the seven table names. These names must match the
     * tables created in a and dropped in b; room_master_table is left out.
     */
    override fun d(): k {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return k(
            this, shadowTablesMap, viewTables,
            "session_config", "network_config", "emitter_config", "session", "preference", "common_events", "error_events"
        )
    }

    /**
     * Builds a new callback around config and both hashes on every call. The helper configuration
     * made from it is then handed to config.c.a, whose result is returned unchanged.
     */
    override fun e(config: d): c {
        val callback = y(
            config, object : y.a(28) {
                // Runs the ten schema statements in order, with the session table before its three
                // indices because they need it to exist. IF NOT EXISTS lets this step succeed on a
                // database that already holds some of these objects.
                override fun a(db: FrameworkSQLiteDatabase) {
                    db.l(SQL_CREATE_CONFIG_TABLE)
                    db.l(SQL_CREATE_NETWORK_CONFIG_TABLE)
                    db.l(SQL_CREATE_EMITTER_CONFIG_TABLE)
                    db.l(SQL_CREATE_SESSION_TABLE)
                    db.l(SQL_CREATE_SESSION_SESSION_INDEX_INDEX)
                    db.l(SQL_CREATE_SESSION_SESSION_ID_INDEX)
                    db.l(SQL_CREATE_SESSION_IS_ACTIVE_INDEX)
                    db.l(SQL_CREATE_PREFERENCE_TABLE)
                    db.l(SQL_CREATE_COMMON_EVENTS_TABLE)
                    db.l(SQL_CREATE_ERROR_EVENTS_TABLE)
                    // room_master_table is created here together with the schema, but it is
                    // neither dropped in b nor listed in d.
                    db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE keeps a single row at id 42, so running this step again
                    // overwrites the stored hash instead of failing on the duplicate primary key.
                    // Because the value is spliced into the SQL text, HASH_CREATE must contain no
                    // single quote.
                    db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH_CREATE + "')")
                }

                // Drops the seven tables with IF EXISTS, so this step succeeds even if some are
                // missing. SQLite drops the session indices together with their table, and
                // room_master_table is kept.
                override fun b(db: FrameworkSQLiteDatabase) {
                    db.l("DROP TABLE IF EXISTS `session_config`")
                    db.l("DROP TABLE IF EXISTS `network_config`")
                    db.l("DROP TABLE IF EXISTS `emitter_config`")
                    db.l("DROP TABLE IF EXISTS `session`")
                    db.l("DROP TABLE IF EXISTS `preference`")
                    db.l("DROP TABLE IF EXISTS `common_events`")
                    db.l("DROP TABLE IF EXISTS `error_events`")
                    // The null check lets this step finish when g is unset; the DROP statements
                    // above have already run either way.
                    if (g != null) {
                        val _size = g.size
                        for (_i in 0 until _size) {
                            // Registered callbacks take no action on this event.
                            g[_i]
                        }
                    }
                }

                override fun c(db: FrameworkSQLiteDatabase) {
                    // c runs no SQL. Like b, it only walks g when g is set.
                    if (g != null) {
                        val _size = g.size
                        for (_i in 0 until _size) {
                            // Registered callbacks take no action on this event.
                            g[_i]
                        }
                    }
                }

                override fun d(db: FrameworkSQLiteDatabase) {
                    // The qualified this targets the database instance, not the anonymous object.
                    // The field is set before m(db) and the loop below, so both run with it
                    // already holding db.
                    this@AnalyticsDatabase_Impl.a = db
                    this@AnalyticsDatabase_Impl.m(db)
                    if (g != null) {
                        val _size = g.size
                        for (_i in 0 until _size) {
                            // Unlike the loops in b and c, this one calls a(db) on each element of
                            // g in list order, after m(db) has returned.
                            g[_i].a(db)
                        }
                    }
                }

                override fun e() {}

                override fun f(db: FrameworkSQLiteDatabase) {
                    androidx.room.util.b.a(db)
                }

                // Checks the seven tables in the same order as their CREATE strings. For each
                // table it builds an expected description from column, foreign-key and index data,
                // then compares it with the description read from db.
                override fun g(db: FrameworkSQLiteDatabase): y.b {
                    // Each map's initial capacity equals its table's column count: 3 here, then 7,
                    // 6, 12, 2, 4 and 4 for the tables that follow.
                    val _columnsSessionConfig = HashMap<String, androidx.room.util.d.a>(3)
                    // The first argument is 1 only on the column each CREATE string makes the
                    // primary key, and 0 elsewhere. The last flag is true exactly where the SQL
                    // says NOT NULL.
                    _columnsSessionConfig.put("id", androidx.room.util.d.a(1, 1, "id", "INTEGER", null, true))
                    _columnsSessionConfig.put(
                        "backgroundTimeout",
                        androidx.room.util.d.a(0, 1, "backgroundTimeout", "INTEGER", null, true)
                    )
                    _columnsSessionConfig.put(
                        "activeTimeout",
                        androidx.room.util.d.a(0, 1, "activeTimeout", "INTEGER", null, true)
                    )
                    val _foreignKeysSessionConfig = HashSet<androidx.room.util.d.b>(0)
                    val _indicesSessionConfig = HashSet<androidx.room.util.d.d>(0)
                    // Both sets are empty because the session_config CREATE string declares no
                    // foreign keys and no indices.
                    val _infoSessionConfig =
                        androidx.room.util.d("session_config", _columnsSessionConfig, _foreignKeysSessionConfig, _indicesSessionConfig)
                    // This value is read from db for the named table; only its equals result
                    // against the expected description decides the outcome.
                    val _existingSessionConfig =
                        androidx.room.util.d.a(db, "session_config")
                    // The method returns at the first table that differs, so tables after this one
                    // go unexamined in that call. The message names the table and its entity
                    // class, then prints the expected and found descriptions.
                    if (!_infoSessionConfig.equals(_existingSessionConfig)) {
                        return y.b(
                            "session_config(ru.telvolin.analytics.sdk.session.data.entities.SessionConfigurationEntity).\n"
                                    + " Expected:\n" + _infoSessionConfig + "\n"
                                    + " Found:\n" + _existingSessionConfig, false
                        )
                    }
                    val _columnsNetworkConfig = HashMap<String, androidx.room.util.d.a>(7)
                    _columnsNetworkConfig.put("id", androidx.room.util.d.a(1, 1, "id", "INTEGER", null, true))
                    // endPoint is the only network_config column whose last flag is false,
                    // matching the only column without NOT NULL in
                    // SQL_CREATE_NETWORK_CONFIG_TABLE.
                    _columnsNetworkConfig.put("endPoint", androidx.room.util.d.a(0, 1, "endPoint", "TEXT", null, false))
                    _columnsNetworkConfig.put("flowId", androidx.room.util.d.a(0, 1, "flowId", "TEXT", null, true))
                    // batchSize is TEXT both here and in the CREATE string; the type names must
                    // agree in both places.
                    _columnsNetworkConfig.put("batchSize", androidx.room.util.d.a(0, 1, "batchSize", "TEXT", null, true))
                    _columnsNetworkConfig.put(
                        "minErrorsInCache",
                        androidx.room.util.d.a(0, 1, "minErrorsInCache", "INTEGER", null, true)
                    )
                    _columnsNetworkConfig.put(
                        "countRequest",
                        androidx.room.util.d.a(0, 1, "countRequest", "INTEGER", null, true)
                    )
                    _columnsNetworkConfig.put(
                        "networkTrafficEnabled",
                        androidx.room.util.d.a(0, 1, "networkTrafficEnabled", "INTEGER", null, true)
                    )
                    val _foreignKeysNetworkConfig = HashSet<androidx.room.util.d.b>(0)
                    val _indicesNetworkConfig = HashSet<androidx.room.util.d.d>(0)
                    val _infoNetworkConfig = androidx.room.util.d(
                        "network_config",
                        _columnsNetworkConfig,
                        _foreignKeysNetworkConfig,
                        _indicesNetworkConfig
                    )
                    val _existingNetworkConfig =
                        androidx.room.util.d.a(db, "network_config")
                    if (!_infoNetworkConfig.equals(_existingNetworkConfig)) {
                        return y.b(
                            "network_config(ru.telvolin.analytics.sdk.network.database.entity.NetworkConfigurationEntity).\n"
                                    + " Expected:\n" + _infoNetworkConfig + "\n"
                                    + " Found:\n" + _existingNetworkConfig, false
                        )
                    }
                    val _columnsEmitterConfig = HashMap<String, androidx.room.util.d.a>(6)
                    _columnsEmitterConfig.put("id", androidx.room.util.d.a(1, 1, "id", "INTEGER", null, true))
                    // idleTimeout is TEXT, as in SQL_CREATE_EMITTER_CONFIG_TABLE, while the four
                    // columns below are INTEGER.
                    _columnsEmitterConfig.put("idleTimeout", androidx.room.util.d.a(0, 1, "idleTimeout", "TEXT", null, true))
                    _columnsEmitterConfig.put(
                        "sendRetryTimeout",
                        androidx.room.util.d.a(0, 1, "sendRetryTimeout", "INTEGER", null, true)
                    )
                    _columnsEmitterConfig.put(
                        "sendRetryTimeoutMax",
                        androidx.room.util.d.a(0, 1, "sendRetryTimeoutMax", "INTEGER", null, true)
                    )
                    _columnsEmitterConfig.put(
                        "eventStorageLimit",
                        androidx.room.util.d.a(0, 1, "eventStorageLimit", "INTEGER", null, true)
                    )
                    _columnsEmitterConfig.put(
                        "errorsStorageLimit",
                        androidx.room.util.d.a(0, 1, "errorsStorageLimit", "INTEGER", null, true)
                    )
                    val _foreignKeysEmitterConfig = HashSet<androidx.room.util.d.b>(0)
                    val _indicesEmitterConfig = HashSet<androidx.room.util.d.d>(0)
                    val _infoEmitterConfig = androidx.room.util.d(
                        "emitter_config",
                        _columnsEmitterConfig,
                        _foreignKeysEmitterConfig,
                        _indicesEmitterConfig
                    )
                    val _existingEmitterConfig =
                        androidx.room.util.d.a(db, "emitter_config")
                    if (!_infoEmitterConfig.equals(_existingEmitterConfig)) {
                        return y.b(
                            "emitter_config(ru.telvolin.analytics.sdk.emitter.entities.EmitterConfigurationEntity).\n"
                                    + " Expected:\n" + _infoEmitterConfig + "\n"
                                    + " Found:\n" + _existingEmitterConfig, false
                        )
                    }
                    // Twelve columns are put below, matching the twelve in
                    // SQL_CREATE_SESSION_TABLE.
                    val _columnsSession = HashMap<String, androidx.room.util.d.a>(12)
                    _columnsSession.put("sessionId", androidx.room.util.d.a(0, 1, "sessionId", "TEXT", null, true))
                    // sessionIndex carries 1 as its first argument because it is this table's
                    // primary key; sessionId, although unique, carries 0.
                    _columnsSession.put("sessionIndex", androidx.room.util.d.a(1, 1, "sessionIndex", "INTEGER", null, true))
                    _columnsSession.put(
                        "backgroundTimeStart",
                        androidx.room.util.d.a(0, 1, "backgroundTimeStart", "INTEGER", null, true)
                    )
                    _columnsSession.put(
                        "backgroundTimeout",
                        androidx.room.util.d.a(0, 1, "backgroundTimeout", "INTEGER", null, true)
                    )
                    _columnsSession.put(
                        "backgroundCount",
                        androidx.room.util.d.a(0, 1, "backgroundCount", "INTEGER", null, true)
                    )
                    _columnsSession.put(
                        "isForeground",
                        androidx.room.util.d.a(0, 1, "isForeground", "INTEGER", null, true)
                    )
                    _columnsSession.put(
                        "sessionCountActionForCurrentSession", androidx.room.util.d.a(
                            0, 1, "sessionCountActionForCurrentSession", "INTEGER", null, true
                        )
                    )
                    _columnsSession.put(
                        "sessionCountForDevice",
                        androidx.room.util.d.a(0, 1, "sessionCountForDevice", "INTEGER", null, true)
                    )
                    _columnsSession.put(
                        "eventIndexInSession",
                        androidx.room.util.d.a(0, 1, "eventIndexInSession", "INTEGER", null, true)
                    )
                    _columnsSession.put("isActive", androidx.room.util.d.a(0, 1, "isActive", "INTEGER", null, true))
                    _columnsSession.put(
                        "sessionActiveTime",
                        androidx.room.util.d.a(0, 1, "sessionActiveTime", "INTEGER", null, true)
                    )

                    _columnsSession.put(
                        "sessionActiveTimeout",
                        androidx.room.util.d.a(0, 1, "sessionActiveTimeout", "INTEGER", null, true)
                    )

                    val _foreignKeysSession = HashSet<androidx.room.util.d.b>(0)
                    // Capacity 3 holds the three indices created for session. Each entry gives the
                    // index name, its unique flag, its column list and its sort order.
                    val _indicesSession = HashSet<androidx.room.util.d.d>(3)
                    _indicesSession.add(
                        androidx.room.util.d.d(
                            "index_session_sessionIndex",
                            true, Arrays.asList("sessionIndex"),
                            Arrays.asList("ASC")
                        )
                    )
                    _indicesSession.add(
                        androidx.room.util.d.d(
                            "index_session_sessionId", true,
                            Arrays.asList("sessionId"), Arrays.asList("ASC")
                        )
                    )
                    // The false flag mirrors the plain CREATE INDEX for isActive, whereas the two
                    // entries above mirror CREATE UNIQUE INDEX.
                    _indicesSession.add(
                        androidx.room.util.d.d(
                            "index_session_isActive", false,
                            Arrays.asList("isActive"), Arrays.asList("ASC")
                        )
                    )
                    val _infoSession =
                        androidx.room.util.d("session", _columnsSession, _foreignKeysSession, _indicesSession)
                    val _existingSession = androidx.room.util.d.a(db, "session")
                    if (!_infoSession.equals(_existingSession)) {
                        return y.b(
                            "session(ru.telvolin.analytics.sdk.session.data.entities.SessionEntity).\n"
                                    + " Expected:\n" + _infoSession + "\n"
                                    + " Found:\n" + _existingSession, false
                        )
                    }
                    val _columnsPreference = HashMap<String, androidx.room.util.d.a>(2)
                    _columnsPreference.put("id", androidx.room.util.d.a(1, 1, "id", "INTEGER", null, true))
                    // installId's last flag is false because its CREATE string has no NOT NULL,
                    // the same as endPoint in network_config.
                    _columnsPreference.put("installId", androidx.room.util.d.a(0, 1, "installId", "TEXT", null, false))
                    val _foreignKeysPreference = HashSet<androidx.room.util.d.b>(0)
                    val _indicesPreference = HashSet<androidx.room.util.d.d>(0)
                    val _infoPreference = androidx.room.util.d(
                        "preference",
                        _columnsPreference, _foreignKeysPreference, _indicesPreference
                    )
                    val _existingPreference =
                        androidx.room.util.d.a(db, "preference")
                    if (!_infoPreference.equals(_existingPreference)) {
                        return y.b(
                            "preference(ru.telvolin.analytics.sdk.preferences.entities.PreferenceEntity).\n"
                                    + " Expected:\n" + _infoPreference + "\n"
                                    + " Found:\n" + _existingPreference, false
                        )
                    }
                    // common_events and error_events get the same four columns, types and flags,
                    // just as their CREATE strings differ only in the table name.
                    val _columnsCommonEvents = HashMap<String, androidx.room.util.d.a>(4)
                    _columnsCommonEvents.put("event", androidx.room.util.d.a(0, 1, "event", "BLOB", null, true))
                    _columnsCommonEvents.put("id", androidx.room.util.d.a(1, 1, "id", "INTEGER", null, true))
                    _columnsCommonEvents.put(
                        "attempt_number",
                        androidx.room.util.d.a(0, 1, "attempt_number", "INTEGER", null, true)
                    )
                    _columnsCommonEvents.put(
                        "is_sending",
                        androidx.room.util.d.a(0, 1, "is_sending", "INTEGER", null, true)
                    )
                    val _foreignKeysCommonEvents = HashSet<androidx.room.util.d.b>(0)
                    val _indicesCommonEvents = HashSet<androidx.room.util.d.d>(0)
                    val _infoCommonEvents = androidx.room.util.d(
                        "common_events",
                        _columnsCommonEvents,
                        _foreignKeysCommonEvents,
                        _indicesCommonEvents
                    )
                    val _existingCommonEvents =
                        androidx.room.util.d.a(db, "common_events")
                    if (!_infoCommonEvents.equals(_existingCommonEvents)) {
                        return y.b(
                            "common_events(ru.telvolin.analytics.sdk.emitter.entities.CommonEventEntity).\n"
                                    + " Expected:\n" + _infoCommonEvents + "\n"
                                    + " Found:\n" + _existingCommonEvents, false
                        )
                    }
                    // Any change to the shared event layout must be made both here and in the
                    // common_events description above.
                    val _columnsErrorEvents = HashMap<String, androidx.room.util.d.a>(4)
                    _columnsErrorEvents.put("event", androidx.room.util.d.a(0, 1, "event", "BLOB", null, true))
                    _columnsErrorEvents.put("id", androidx.room.util.d.a(1, 1, "id", "INTEGER", null, true))
                    _columnsErrorEvents.put(
                        "attempt_number",
                        androidx.room.util.d.a(0, 1, "attempt_number", "INTEGER", null, true)
                    )
                    _columnsErrorEvents.put(
                        "is_sending",
                        androidx.room.util.d.a(0, 1, "is_sending", "INTEGER", null, true)
                    )
                    val _foreignKeysErrorEvents = HashSet<androidx.room.util.d.b>(0)
                    val _indicesErrorEvents = HashSet<androidx.room.util.d.d>(0)
                    val _infoErrorEvents = androidx.room.util.d(
                        "error_events",
                        _columnsErrorEvents,
                        _foreignKeysErrorEvents,
                        _indicesErrorEvents
                    )
                    val _existingErrorEvents =
                        androidx.room.util.d.a(db, "error_events")
                    if (!_infoErrorEvents.equals(_existingErrorEvents)) {
                        return y.b(
                            "error_events(ru.telvolin.analytics.sdk.emitter.entities.ErrorEventEntity).\n"
                                    + " Expected:\n" + _infoErrorEvents + "\n"
                                    + " Found:\n" + _existingErrorEvents, false
                        )
                    }
                    // Reached only when all seven tables compare equal. A null message with true
                    // signals success.
                    return y.b(null, true)
                }
            },
            HASH_CREATE, HASH_DROP
        )
        // The two trailing false flags are passed as fixed values. config.a and config.b are
        // forwarded as they are.
        val _sqliteConfig: c.b = c.b(config.a, config.b, callback, false, false)
        val _helper: c = config.c.a(_sqliteConfig)
        return _helper
    }

    /**
     * Ignores the given map and always returns an empty list, whatever entries the map holds.
     */
    override fun f(autoMigrationSpecsMap: LinkedHashMap<Class<*>, Any>): List<androidx.room.migration.a> {
        return Arrays.asList(*arrayOf<androidx.room.migration.a>())
    }

    /**
     * Returns a new empty set on every call.
     */
    override fun h(): Set<Class<Any>> {
        return HashSet()
    }

    /**
     * Seven entries, one per DAO interface, each mapped to an empty list. CommonEventDao and
     * CommonEventsDao are separate keys, matching the return types of getErrorEventsDao and
     * getCommonEventsDao.
     */
    override fun i(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SessionDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(SessionConfigDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CommonEventDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CommonEventsDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(EmitterConfigDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(NetworkConfigDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PreferenceDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked lazy creation: at most one SessionDaoImpl is built for this instance, and
     * later calls return that same object.
     */
    override fun getSessionDao(): SessionDao {
        // This fast path skips the lock once the field is set.
        if (_sessionDao != null) {
            return _sessionDao!!
        } else {
            // Locks on this instance, the monitor every getter shares, so concurrent first calls
            // for different DAOs also wait on each other.
            synchronized(this) {
                // Re-checked inside the lock, so a thread that lost the race reuses the object the
                // winner stored instead of building a second one.
                if (_sessionDao == null) {
                    _sessionDao = SessionDaoImpl(this)
                }
                return _sessionDao!!
            }
        }
    }

    /**
     * Same pattern as getSessionDao, caching a NetworkConfigDaoImpl in _configNetworkDao.
     */
    override fun getNetworkConfigDao(): NetworkConfigDao {
        if (_configNetworkDao != null) {
            return _configNetworkDao!!
        } else {
            synchronized(this) {
                if (_configNetworkDao == null) {
                    _configNetworkDao = NetworkConfigDaoImpl(this)
                }
                return _configNetworkDao!!
            }
        }
    }

    /**
     * Same pattern, caching a SessionConfigDaoImpl in _configDao.
     */
    override fun getSessionConfigDao(): SessionConfigDao {
        if (_configDao != null) {
            return _configDao!!
        } else {
            synchronized(this) {
                if (_configDao == null) {
                    _configDao = SessionConfigDaoImpl(this)
                }
                return _configDao!!
            }
        }
    }

    /**
     * Same pattern, caching an EmitterConfigDaoImpl in _configEmitterDao.
     */
    override fun getEmitterConfigDao(): EmitterConfigDao {
        if (_configEmitterDao != null) {
            return _configEmitterDao!!
        } else {
            synchronized(this) {
                if (_configEmitterDao == null) {
                    _configEmitterDao = EmitterConfigDaoImpl(this)
                }
                return _configEmitterDao!!
            }
        }
    }

    /**
     * Same pattern, caching a CommonEventsDaoImpl that is exposed as the plural CommonEventsDao
     * interface.
     */
    override fun getCommonEventsDao(): CommonEventsDao {
        if (_commonEventsDao != null) {
            return _commonEventsDao!!
        } else {
            synchronized(this) {
                if (_commonEventsDao == null) {
                    _commonEventsDao = CommonEventsDaoImpl(this)
                }
                return _commonEventsDao!!
            }
        }
    }

    /**
     * Returns an ErrorEventsDaoImpl typed as the singular CommonEventDao interface. It is created
     * with the same lazy, locked steps as the other getters.
     */
    override fun getErrorEventsDao(): CommonEventDao {
        if (_errorEventsDao != null) {
            return _errorEventsDao!!
        } else {
            synchronized(this) {
                if (_errorEventsDao == null) {
                    _errorEventsDao = ErrorEventsDaoImpl(this)
                }
                return _errorEventsDao!!
            }
        }
    }

    /**
     * Same pattern, caching a PreferenceDaoImpl in _preferenceDao.
     */
    override fun getPreferenceDao(): PreferenceDao {
        if (_preferenceDao != null) {
            return _preferenceDao!!
        } else {
            synchronized(this) {
                if (_preferenceDao == null) {
                    _preferenceDao = PreferenceDaoImpl(this)
                }
                return _preferenceDao!!
            }
        }
    }
}
