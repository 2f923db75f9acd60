package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.ApiEnvironment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.data.storage.StandSetStorageImpl
import stubs.store.StoreServer

/**
 * The host's part of the start (README "The start"), shared by the start command and its test.
 */
object Program {
    /**
     * Stores the stand-in as the app's API stand, through the app's own StandSetStorageImpl and
     * its stand_set.pb data store (the one Context.standSetDataStore opens, which lives as long
     * as the process), before the launcher activity starts.
     */
    fun pointAt(server: StoreServer) {
        val url = server.baseUrl()
        // A device always has an ANDROID_ID (the app's analytics read it); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1f0c0de5a1f0c0")
        runBlocking {
            StandSetStorageImpl(RuntimeEnvironment.getApplication().standSetDataStore)
                .save(ApiEnvironment(url, "local", "$url/sso", isSandbox = true))
        }
    }

    /** The activity the manifest names as launcher. */
    fun launcher(): String {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
    }

    /** Creates, starts and resumes the launcher activity (on its start screen), with the intent URI as its data if given. */
    fun launch(uri: String?): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = if (uri.isNullOrBlank()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }.setClassName(app, launcher())
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        idle(500)
        return controller
    }

    /**
     * Runs what is due on the main thread while its clock moves on by [millis] (the start screen
     * waits 2 s before it opens the home screen), and the work that posts back to it from other threads.
     */
    fun idle(millis: Long = 3000) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(root: View): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            all += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return all
    }

    /** A view's own text, then its content description, each trimmed, the empty ones left out. */
    private fun labels(v: View): List<String> =
        listOfNotNull((v as? TextView)?.text, v.contentDescription).map { it.toString().trim() }.filter { it.isNotEmpty() }

    /** The texts the window shows, top of the tree first. */
    fun texts(activity: Activity): List<String> =
        shown(activity.window.decorView).mapNotNull { labels(it).firstOrNull() }

    /** Clicks the shown view whose text (or content description) is [text], or its clickable parent. */
    fun tap(activity: Activity, text: String) {
        val view = shown(activity.window.decorView).firstOrNull { text in labels(it) } ?: error("no view shows \"$text\"; shown: ${texts(activity)}")
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    /** Draws the activity's window into a PNG (Robolectric's native graphics). */
    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
