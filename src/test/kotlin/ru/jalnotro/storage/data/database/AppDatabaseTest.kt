package ru.jalnotro.storage.data.database

import androidx.room.Room
import app.data.db.BoughtAppDb
import app.data.db.JalnoTroAnalyticsDb
import app.data.db.LastVersionDb
import app.model4.AppsCollectionInfoEntity
import app.model4.StoriesEntity
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.data.storage.SeenStoriesStorageImpl

/** The app's Room database on Robolectric's SQLite: rows written through the DAOs read back. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .addTypeConverter(Converters(Gson()))
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun boughtAppsAreKeptPerUserAndReplacedPerUser() = runBlocking {
        val dao = db.boughtAppDao()
        dao.insertBoughtApps(listOf(BoughtAppDb("u1", "a1", "p.one", "One", null), BoughtAppDb("u2", "a1", "p.one", null, "one")))
        dao.updateBoughtApps("u1", listOf(BoughtAppDb("u1", "a2", "p.two", "Two", "two")))

        assertEquals(listOf(BoughtAppDb("u1", "a2", "p.two", "Two", "two")), dao.getBoughtApps("u1"))
        assertEquals(listOf(BoughtAppDb("u2", "a1", "p.one", null, "one")), dao.getBoughtApps("u2"))

        dao.deleteBoughtApps("u2")
        assertEquals(emptyList<BoughtAppDb>(), dao.getBoughtApps("u2"))
        assertEquals(1, dao.getBoughtApps("u1").size)
    }

    @Test
    fun analyticsEventsKeepTheirPayloadAndAreDeletedById() = runBlocking {
        val dao = db.jalnoTroAnalyticsDao()
        dao.insert(JalnoTroAnalyticsDb(null, "c", 5L, "1.0", "35", "prod", mapOf("screen" to "feed", "pos" to "3"), "e1"))
        dao.insert(JalnoTroAnalyticsDb("tap", "c", 6L, "1.0", "35", "prod", emptyMap(), "e2"))

        val all = dao.getAll()
        assertEquals(setOf("e1", "e2"), all.map { it.id }.toSet())
        assertEquals(mapOf("screen" to "feed", "pos" to "3"), all.first { it.id == "e1" }.payload)

        dao.deleteByIds(arrayListOf("e1"))
        assertEquals(listOf("e2"), dao.getAll().map { it.id })
    }

    @Test
    fun lastVersionsFlowShowsTheReplacedTable() = runBlocking {
        val dao = db.lastVersionsDao()
        val old = LastVersionDb("1", "Old", "p.old", DistributionModel.Free, null, "v1", "1.0", 1, 21, 34, null, Date(1000), "apk1", 10)
        val new = LastVersionDb("2", "New", "p.new", DistributionModel.Paid, "http://i", "v2", "2.0", 2, 24, 35, "log", Date(2000), "apk2", 20)
        dao.insertLastVersions(listOf(old))
        dao.updateLastVersions(listOf(new))

        assertEquals(listOf(new), dao.getLastVersions().first())
    }

    @Test
    fun aStoryCountsAsSeenOnlyAtTheUpdateTimeItWasSeenAt() = runBlocking {
        val storage = SeenStoriesStorageImpl(db.seenStoriesDao(), Dispatchers.IO)
        val info = AppsCollectionInfoEntity("col1", "Editors", null, null, null, null, null)
        storage.save(StoriesEntity("col1", info, CatalogType.Applications, Date(1000), false))

        assertEquals(listOf("col1"), storage.saveAll(arrayListOf("col1" to Date(1000), "col2" to Date(1000))))
        assertEquals(emptyList<String>(), storage.saveAll(arrayListOf("col1" to Date(2000))))
    }
}
