package ru.jalnotro.update.domain.worker

import android.app.DownloadManager
import app.model3.UpdateStatus2
import appversion.GetVersionUseCase
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.jalnotro.storage.data.datastore.bazarUpdateDataStore
import ru.jalnotro.storage.data.storage.UpdateBazarStorageImpl
import start.Program
import start.Start
import stubs.store.StoreServer
import testing.ReadableDownloads
import testing.downloadRequests

/**
 * The store's self-update check, run as the job scheduler runs the app's work: with a newer optional
 * store version at the stand-in, the home screen offers the update.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so that WorkManager's process-wide instance is this app's, as in a new process.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "androidx.work"], shadows = [ReadableDownloads::class])
class CheckStoreUpdateWorkerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** The stand-in's catalogue with one newer store version. */
    private fun catalogue(required: Boolean): File {
        val data = JsonParser.parseString(File("stubs/data/catalogue.json").readText()).asJsonObject
        data.getAsJsonArray("store_versions").add(JsonParser.parseString("""{"number": 400000, "name": "35.0", "required": $required}"""))
        return folder.newFile("catalogue.json").apply { writeText(data.toString()) }
    }

    @Test
    fun aNewerStoreVersionIsOfferedInItsDialog() {
        StoreServer.start(0, catalogue(false).toPath()).use { server ->
            Program.pointAt(server)
            Program.launch(null)
            Program.idle()
            assertTrue("Update JalnoTro" !in Program.texts(Program.top()))

            val results = Program.runWork().toMap()

            assertEquals("SUCCESS", results[CheckStoreUpdateWorker::class.java.name])
            // The dialog opens once the main thread takes the check's result, which a busy machine may post late.
            var waits = 0
            while ("Update JalnoTro" !in Program.texts(Program.top()) && waits++ < 10) Program.idle()
            val shown = Program.texts(Program.top())
            assertTrue(shown.toString(), shown.containsAll(listOf("Update JalnoTro", "A new version is available", "Update")))
        }
    }

    /** The check's answer may carry no link: the update is kept all the same, and the download then takes its default address. */
    @Test
    fun aStoreVersionWithoutALinkIsStored() = runBlocking {
        val storage = UpdateBazarStorageImpl(RuntimeEnvironment.getApplication().bazarUpdateDataStore, GetVersionUseCase())
        storage.update(false, "36.0", 400001, null)
        val stored = storage.getStateFlow().first() as? UpdateStatus2.UpdateInfo.Regular
        assertEquals(400001L to null, stored?.versionCode to stored?.updateLink)
    }

    @Test
    fun aRequiredStoreVersionIsDownloadedFromItsScreen() {
        StoreServer.start(0, catalogue(true).toPath()).use { server ->
            Program.pointAt(server)
            Program.launch(null)
            Program.idle()
            Program.runWork()
            var waits = 0
            while ("Update" !in Program.texts(Program.top()) && waits++ < 10) Program.idle()
            Program.tap(Program.top(), "Update")

            // The host's download service fetches the store's apk from the stand-in; the screen then offers its install.
            waits = 0
            while ("Install" !in Program.texts(Program.top()) && waits++ < 10) Program.idle()
            val shown = Program.texts(Program.top())
            assertTrue(shown.toString(), shown.containsAll(listOf("The update is ready", "Install")))
            assertEquals(listOf(DownloadManager.STATUS_SUCCESSFUL), downloadRequests(RuntimeEnvironment.getApplication()).map { it.status })

            // Install hands the apk to the system's installer (the host's), which installs the store's new version.
            Program.tap(Program.top(), "Install")
            val app = RuntimeEnvironment.getApplication()
            assertEquals(400000L, app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode)
        }
    }
}
