package ru.jalnotro.update.domain.usecase

import testing.installPackage
import androidx.room.Room
import api.ApplicationVersionsApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.product.domain.usecase.DeviceDensityUseCase
import ru.jalnotro.product.domain.usecase.GetBoughtAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerWrapper
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.domain.usecase.LastVersionsDaoHolder
import stubs.store.StoreServer
import testing.storeRetrofit

/** The update check against the store API stand-in: only newer versions of free or bought apps. */
@RunWith(RobolectricTestRunner::class)
class GetNewVersionsForInstalledAppsUseCaseTest {
    private val server = StoreServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addTypeConverter(Converters(Gson()))
        .allowMainThreadQueries()
        .build()

    @After
    fun stop() {
        db.close()
        server.close()
    }


    private fun useCase(): GetNewVersionsForInstalledAppsUseCaseImpl {
        val api = storeRetrofit(server)
            .create(ApplicationVersionsApi::class.java)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        return GetNewVersionsForInstalledAppsUseCaseImpl(
            InstalledAppsManagerWrapper(InstalledAppsManager(context, Dispatchers.IO)),
            UpdateLastVersionsUseCaseImpl(api, launcher, LastVersionsDaoHolder(db.lastVersionsDao()), DeviceDensityUseCase(context)),
            GetBoughtAppsUseCaseImpl(launcher, api),
        )
    }

    @Test
    fun offersOnlyNewerVersionsOfFreeOrBoughtApps() = runBlocking {
        installPackage(context, "org.example.torch", 1)   // free, 2 published
        installPackage(context, "org.example.blocks", 110) // free, 110 published: up to date
        installPackage(context, "org.example.notes", 10)  // paid, 20 published, ordered in o1

        val unpaid = useCase().invoke().getOrThrow().apps.map { it.packageName }
        assertEquals(listOf("org.example.torch"), unpaid)

        server.markPaid("o1")
        val paid = useCase().invoke().getOrThrow().apps.map { it.packageName }.sorted()
        assertEquals(listOf("org.example.notes", "org.example.torch"), paid)
        // Every offered version was saved as the apps' last versions.
        assertEquals(3, db.lastVersionsDao().getLastVersions().first().size)
    }
}
