package ru.jalnotro.aplus.domain.usecase.metrics

import androidx.room.Room
import app.api.TimePeriodApi
import aplusentities.APlusMetric
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.domain.usecase.aplus.metrics.APlusMetricDaoHolder
import ru.jalnotro.storage.domain.usecase.aplus.metrics.GetAPlusMetricsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.metrics.toDb
import stubs.store.StoreServer
import testing.storeRetrofit

/** Stored A+ usage periods go to the store stand-in, one request per auth token, and are then deleted. */
@RunWith(RobolectricTestRunner::class)
class UploadAPlusMetricsUseCaseTest {
    private val server = StoreServer.start(0)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .addTypeConverter(Converters(Gson())).build()

    @After
    fun stop() {
        db.close()
        server.close()
    }

    @Test
    fun periodsCloserThanAQuarterSecondAreSentAsOneAndSentRowsAreDeleted() = runBlocking {
        val dao = db.aPlusMetricDao()
        // Same app and token, 200 ms apart: merged. Another token: its own request.
        dao.insertMetric(APlusMetric("m1", "p.one", "t1", Date(0), Date(1_000)).toDb())
        dao.insertMetric(APlusMetric("m2", "p.one", "t1", Date(1_200), Date(2_000)).toDb())
        dao.insertMetric(APlusMetric("m3", "p.two", "t2", Date(5_000), Date(6_000)).toDb())
        val api = storeRetrofit(server)
            .create(TimePeriodApi::class.java)

        val sent = UploadAPlusMetricsUseCaseImpl(Dispatchers.IO, api, GetAPlusMetricsUseCaseImpl(dao), APlusMetricDaoHolder(dao))
            .uploadMetrics()

        assertTrue(sent)
        assertEquals(
            setOf(
                """[{"package_name":"p.one","started_at":"1970-01-01T00:00:00","ended_at":"1970-01-01T00:00:02"}]""",
                """[{"package_name":"p.two","started_at":"1970-01-01T00:00:05","ended_at":"1970-01-01T00:00:06"}]""",
            ),
            server.received.toSet(),
        )
        assertTrue(dao.getAllMetrics().isEmpty())
    }
}
