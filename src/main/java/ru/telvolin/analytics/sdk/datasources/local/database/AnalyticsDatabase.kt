/*
 * Declares the Room database and its DAO getters, which Room implements, one per stored area:
 * common events (two DAOs), emitter config, network config, preferences, session config and
 * sessions.
 */
package ru.telvolin.analytics.sdk.datasources.local.database

import androidx.room.RoomDatabase
import ru.telvolin.analytics.sdk.emitter.dao.CommonEventDao
import ru.telvolin.analytics.sdk.emitter.dao.CommonEventsDao
import ru.telvolin.analytics.sdk.emitter.dao.EmitterConfigDao
import ru.telvolin.analytics.sdk.network.database.dao.NetworkConfigDao
import ru.telvolin.analytics.sdk.preferences.dao.PreferenceDao
import ru.telvolin.analytics.sdk.session.data.dao.SessionConfigDao
import ru.telvolin.analytics.sdk.session.data.dao.SessionDao

/**
 * Abstract because RoomDatabase subclasses are implemented by Room.
 */
abstract class AnalyticsDatabase : RoomDatabase() {
    abstract fun commonEventDao(): CommonEventDao
    abstract fun commonEventsDao(): CommonEventsDao
    abstract fun emitterConfigDao(): EmitterConfigDao
    abstract fun networkConfigDao(): NetworkConfigDao
    abstract fun preferenceDao(): PreferenceDao
    abstract fun sessionConfigDao(): SessionConfigDao
    abstract fun sessionDao(): SessionDao
}
