package ru.jalnotro

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.io.File
import java.lang.reflect.Modifier
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.aplus.domain.service.APlusMetricService
import ru.jalnotro.aplus.domain.service.APlusService
import ru.jalnotro.sdk.domain.service.SdkPayService
import start.Program

/**
 * Every activity, service, receiver, provider and worker that the build holds is reachable: each
 * component is in the manifest, each service is created (injected) and bound as the system does,
 * each manifest receiver is injected on a broadcast, and each worker is made by the WorkManager
 * factory of the app's configuration.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The built classes named *Activity, *Service, *Receiver, *ContentProvider, *Worker. */
    private fun built(): List<Class<*>> {
        val root = File("src/main/java")
        val excluded = File("excluded-sources.txt").readLines().map { it.trim() }.toSet()
        return root.walk().filter { it.isFile && it.extension in setOf("kt", "java") }
            .map { it.relativeTo(root).invariantSeparatorsPath }
            .filter { it !in excluded && Regex("(Activity|Service|Receiver|ContentProvider|Worker)\\.(kt|java)$").containsMatchIn(it) }
            // A file may hold no class of its own name (top-level functions, a typealias).
            .mapNotNull { runCatching { Class.forName(it.substringBeforeLast('.').replace('/', '.'), false, javaClass.classLoader) }.getOrNull() }
            .filter { !Modifier.isAbstract(it.modifiers) && !it.isInterface }
            .toList()
            // A base that the others stand on (BaseActivity) is no component of its own.
            .let { all -> all.filter { type -> all.none { it.superclass == type } } }
    }

    @Test
    fun everyComponentIsDeclaredAndEveryWorkerIsMadeByTheAppsFactory() {
        // A device always has an ANDROID_ID (the analytics that the graph builds read it).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1f0c0de5a1f0c0")
        val pm = app.packageManager
        // Some receivers are declared off until the app turns them on.
        val any = PackageManager.MATCH_DISABLED_COMPONENTS
        val classes = built()
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, EmptyCoroutineContext, WorkManagerTaskExecutor(Runnable::run), factory,
            { _, _, _ -> error("no progress here") }, { _, _, _ -> error("no foreground here") },
        )
        var workers = 0
        for (type in classes) {
            val name = ComponentName(app, type)
            when {
                Activity::class.java.isAssignableFrom(type) -> pm.getActivityInfo(name, any)
                Service::class.java.isAssignableFrom(type) -> {
                    pm.getServiceInfo(name, any)
                    Program.host(type.asSubclass(Service::class.java))
                }
                ContentProvider::class.java.isAssignableFrom(type) -> pm.getProviderInfo(name, any)
                BroadcastReceiver::class.java.isAssignableFrom(type) &&
                    type.constructors.any { it.parameterCount == 0 } -> {
                    pm.getReceiverInfo(name, any)
                    (type.getConstructor().newInstance() as BroadcastReceiver).onReceive(app, Intent())
                }
                ListenableWorker::class.java.isAssignableFrom(type) -> {
                    val worker = factory.createWorkerWithDefaultFallback(app, type.name, params)
                    assertEquals(type, worker.javaClass)
                    workers++
                }
            }
        }
        assertTrue("workers: $workers", workers >= 9)
        // Other apps bind the billing service by its action, and the A+ services by name.
        val pay = pm.queryIntentServices(Intent("ru.jalnotro.pay.ipc.REMOTE_PAY").setPackage(app.packageName), 0)
        assertEquals(listOf(SdkPayService::class.java.name), pay.map { it.serviceInfo.name })
        for (type in listOf(SdkPayService::class.java, APlusService::class.java, APlusMetricService::class.java)) {
            assertTrue(type.name, pm.getServiceInfo(ComponentName(app, type), 0).exported)
        }
    }
}
