package ru.jalnotro.product.domain.manager

import android.app.DownloadManager
import android.os.Environment
import api.ApplicationVersionsApi
import app.download2.DownloadState
import app.download2.MarkerTag
import app.model3.UserProfile
import app.storage.FreeSpaceChecker
import com.google.gson.Gson
import globalevent.SendGlobalEventUseCase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.app.VersionInfo
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.DeviceDensityUseCase
import ru.jalnotro.product.domain.usecase.GetDownloadApplicationPathUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetFreeSpaceUseCase
import ru.jalnotro.product.domain.usecase.GetInstalledAppInfoUseCaseImpl
import ru.jalnotro.update.domain.usecase.ContextProviderUseCaseImpl
import storage.UserStorage
import stubs.store.StoreServer
import testing.ReadableDownloads
import testing.analyticsManager
import testing.downloadRequests
import testing.signedInUser
import testing.signedOutUser
import testing.storeRetrofit
import usecase.SetDownloadedUpdatesNotifiedUseCase

/** The download states: queued with the store's apk, its progress, done or cancelled, refused without space or a user, and failed after its restarts. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReadableDownloads::class])
class DownloadAppsManagerTest {
    private val server = StoreServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val torch = AppInfo("a1", "Torch Light", null, null, null, "org.example.torch", DistributionModel.Free, null, false, "",
        VersionInfo("1.1", 2, Date(0), 1024, 21, 34, null), null, "torch", null, null, null, aplusPatchedApId = null)

    @After
    fun stop() = server.close()

    private fun manager(users: UserStorage): DownloadAppsManager {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val freeSpace = GetFreeSpaceUseCase()
        return DownloadAppsManager(
            context, Dispatchers.IO, users, Gson(),
            GetDownloadApplicationPathUseCaseImpl(storeRetrofit(server).create(ApplicationVersionsApi::class.java), launcher,
                SendGlobalEventUseCase(InstallManager()), DeviceDensityUseCase(context)),
            object : SetDownloadedUpdatesNotifiedUseCase { override suspend fun setDownloadedUpdatesNotified(isNotified: Boolean) {} },
            freeSpace, FreeSpaceChecker(freeSpace), RecordEventUseCase(analyticsManager(users, launcher)),
            GetInstalledAppInfoUseCaseImpl(InstalledAppsManager(context, Dispatchers.IO)), ContextProviderUseCaseImpl(context)
        )
    }

    private fun freeSpace(bytes: Long) = ShadowStatFs.registerStats(Environment.getDataDirectory(), (bytes / 4096).toInt(), 0, (bytes / 4096).toInt())

    private fun awaitRequest(except: Long = -1): Long {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            downloadRequests(context).map { it.id }.firstOrNull { it != except }?.let { return it }
            Thread.sleep(50)
        }
        error("no download was queued")
    }

    private fun state(manager: DownloadAppsManager) = manager.getDownloadsData().single().state

    @Test
    fun aDownloadIsQueuedShowsItsProgressAndEndsDownloadedOrCancelled() = runBlocking {
        val manager = manager(signedInUser(UserProfile("u1", null, "g1", null)))
        // Less than the app and a gigabyte free: refused, nothing queued.
        freeSpace(512L shl 20)
        assertThrows(NotEnoughSpaceException::class.java) { runBlocking { manager.downloadApp(torch, "details", null, null) } }
        assertTrue(downloadRequests(context).isEmpty())

        freeSpace(4L shl 30)
        manager.downloadApp(torch, "details", null, null)
        val id = awaitRequest()
        val request = downloadRequests(context).single()
        assertEquals(server.baseUrl() + "/files/a1/a1v2.apk", request.uri.toString())
        assertEquals("ru.jalnotro.views:org.example.torch", request.title)
        assertEquals(DownloadState.Downloading(0, 0), state(manager))

        request.status = DownloadManager.STATUS_RUNNING
        request.totalSize = 1000
        request.bytesSoFar = 400
        assertEquals(DownloadState.Downloading(400, 1000), state(manager))
        request.status = DownloadManager.STATUS_SUCCESSFUL
        assertTrue(state(manager) is DownloadState.Downloaded)

        manager.deleteDownload("org.example.torch")
        assertTrue(downloadRequests(context).none { it.id == id })
        assertTrue(manager.getDownloadsData().isEmpty())
    }

    @Test
    fun aFailedDownloadIsRestartedTwiceThenFailsAndNobodySignedInIsRefused() = runBlocking {
        freeSpace(4L shl 30)
        assertThrows(NotAuthorizedException::class.java) { runBlocking { manager(signedOutUser()).downloadApp(torch, "details", null, null) } }
        assertTrue(downloadRequests(context).isEmpty())

        val manager = manager(signedInUser(UserProfile("u1", null, "g1", null)))
        manager.downloadApp(torch, "details", null, null)
        var id = awaitRequest()
        repeat(2) {
            downloadRequests(context).single().status = DownloadManager.STATUS_FAILED
            // The failure restarts the whole download under a new request.
            assertTrue(state(manager) is DownloadState.Downloading)
            id = awaitRequest(except = id)
        }
        downloadRequests(context).single().status = DownloadManager.STATUS_FAILED
        assertEquals(DownloadState.Error(MarkerTag.Unknown.instance), state(manager))
    }

    @Test
    fun aFailedDownloadReadAgainWhileItRestartsIsRestartedOnce() = runBlocking<Unit> {
        freeSpace(4L shl 30)
        val manager = manager(signedInUser(UserProfile("u1", null, "g1", null)))
        manager.downloadApp(torch, "details", null, null)
        val id = awaitRequest()
        downloadRequests(context).single().status = DownloadManager.STATUS_FAILED
        // The screens and the refresh loop read the states again while the restart is on its way.
        repeat(3) { assertTrue(manager.getDownloadsData().all { it.state is DownloadState.Downloading }) }
        val restarted = awaitRequest(except = id)
        // One restart was used, so the next failure is restarted too.
        downloadRequests(context).single().status = DownloadManager.STATUS_FAILED
        assertTrue(state(manager) is DownloadState.Downloading)
        // The restart is queued before the test ends, not into the next one's downloads.
        awaitRequest(except = restarted)
    }
}
