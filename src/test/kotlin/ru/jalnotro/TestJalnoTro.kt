package ru.jalnotro

import android.content.ComponentName
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.auth.common.domain.service.AuthService

/**
 * The app as the tests run it. Firebase sessions binds its lifecycle service, which Robolectric
 * never starts: the binding is refused here as on a device without the service, instead of
 * connecting with a null binder whose first message kills the test JVM through Crashlytics.
 * The app's own AuthService answers AuthManager's binding, as the system runs it on a device.
 * The device's key store is a stand-in ([testing.AndroidKeyStore]), and so is its WebView package's glue.
 */
class TestJalnoTro : JalnoTro() {
    override fun onCreate() {
        // As on a plain JVM, an uncaught exception ends its thread with its trace printed:
        // Crashlytics, which wraps the default handler, ends the process when there is none.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}")
            error.printStackTrace()
        }
        // OkHttp keeps the TLS platform that it found first in the JVM; some tests run with Conscrypt off.
        okhttp3.internal.platform.Platform.resetForTests()
        shadowOf(this).declareComponentUnbindable(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService")
        )
        // The device's key store, where the app's encrypted settings keep their key (Robolectric has none).
        testing.AndroidKeyStore.install()
        // The device's WebView package, whose support-library glue androidx.webkit reaches (Robolectric has none).
        org.chromium.support_lib_glue.SupportLibReflectionUtil.install()
        // The system creates the manifest's providers before the app (Robolectric creates none): the start-up
        // one attaches ProcessLifecycleOwner, whose start and stop JalnoTro follows as the app's foreground.
        org.robolectric.Robolectric.buildContentProvider(androidx.startup.InitializationProvider::class.java).create("$packageName.androidx-startup")
        super.onCreate()
        start.Program.host(AuthService::class.java)
    }
}
