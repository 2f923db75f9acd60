/*
 * Declares the Room database as an abstract RoomDatabase with one accessor per DAO.
 * AnalyticsDatabase_Impl supplies the schema, the open helper and a lazily built, cached instance
 * behind each accessor.
 */
package ru.telvolin.analytics.sdk.persistence

import androidx.room.RoomDatabase
import ru.telvolin.analytics.sdk.CommonEventDao
import ru.telvolin.analytics.sdk.ErrorEventDao
import ru.telvolin.analytics.sdk.PreferenceDao
import ru.telvolin.analytics.sdk.SessionDao
import ru.telvolin.analytics.sdk.SessionWithRemovedEventDao

internal abstract class AnalyticsDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao
    abstract fun preferenceDao(): PreferenceDao
    abstract fun commonEventDao(): CommonEventDao
    abstract fun errorEventDao(): ErrorEventDao
    abstract fun sessionWithRemovedEventDao(): SessionWithRemovedEventDao
}
