package start

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import stubs.analytics.CollectorServer
import stubs.pay.PayServer
import stubs.sso.SsoServer
import stubs.store.StoreServer
import stubs.tnps.SurveyServer
import questionnaire.TnpsEvent
import testing.InstallingSessions
import testing.PostingWebView
import testing.ReadableDownloads

/**
 * The start command (README "The start"): runs the program in Robolectric against the store API
 * stand-in, with an optional intent URI and taps by visible text, then saves a PNG of the window
 * and prints the texts it shows.
 *
 *     MAVEN_OPTS= mvn -B test -Dtest=Start [-Dstart.uri=URI] [-Dstart.tap="Text;Other text"] [-Dstart.png=FILE]
 *
 * A plain `mvn test` leaves it out: it runs only when -Dtest names it.
 */
@RunWith(Start.OnlyWhenAsked::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.ON) // TLS as on a device (Conscrypt), the sign-in stand-in's HTTPS too
@Config(qualifiers = Start.SCREEN, shadows = [ReadableDownloads::class, InstallingSessions::class, PostingWebView::class]) // the device's downloads, installs, web pages
class Start {
    companion object {
        /** A phone's screen, tall enough for the feed's first rows. */
        const val SCREEN = "w411dp-h891dp-xhdpi"
    }

    class OnlyWhenAsked(type: Class<*>) : RobolectricTestRunner(type) {
        override fun getChildren(): List<FrameworkMethod> =
            if (System.getProperty("test").orEmpty().split(',').any { it.trim() == "Start" || it.trim() == "start.Start" }) {
                super.getChildren()
            } else {
                emptyList()
            }
    }

    /** The payment and analytics collector stand-ins (README "The start"), each pointed at from its part's setting. */
    private val pay = PayServer.start(0)
    private val collector = CollectorServer.start(0)
    /** The survey stand-in, which answers the app's welcome event with a poll. */
    private val survey = SurveyServer.start(0, TnpsEvent(emptyMap()).id)

    @After
    fun stop() {
        pay.close()
        collector.close()
        survey.close()
    }

    @Test
    fun start() {
        StoreServer.start(0).use { server -> SsoServer.start(0).use { sso ->
            Program.pointAt(server)
            Program.pointAt(pay, server)
            Program.pointAt(collector)
            Program.pointAt(survey)
            Program.online()
            val app = RuntimeEnvironment.getApplication()
            // The device has Torch Light v1, older than the catalogue's v2.
            testing.installPackage(app, "org.example.torch", 1)
            Program.launch(System.getProperty("start.uri"))
            Program.idle()
            if (System.getProperty("start.signin") != "false") {
                Program.signIn(sso, Program.NUMBER, Program.NAME)
                // The feed, which failed while signed out, loads again from its Refresh button.
                if ("Refresh" in Program.texts(Program.top())) Program.tap(Program.top(), "Refresh")
            }
            // -Dstart.launches=N: the app opened N times in all (the survey's welcome event comes on the third).
            repeat((System.getProperty("start.launches")?.toInt() ?: 1) - 1) { Program.relaunch() }
            // -Dstart.link=URI: a link sent to the running activity (onNewIntent).
            System.getProperty("start.link")?.let { Program.open(it) }
            // -Dstart.work=true: the work the app has enqueued runs, as the job scheduler runs it.
            if (System.getProperty("start.work") == "true") {
                // The user has allowed the app's notifications (the system's permission dialog).
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                val taken = server.received.size
                Program.runWork().forEach { (type, result) -> println("start: work $type: $result") }
                server.received.drop(taken).forEach { println("start: the store stand-in took ${it.take(300)}") }
                shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
                    println("start: notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
                }
            }
            System.getProperty("start.tap").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { Program.tap(Program.top(), it) }
            val activity = Program.top()
            val png = File(System.getProperty("start.png") ?: "target/start.png")
            Program.savePng(activity, png)
            println("start: application ${app.javaClass.name}, activity ${activity.javaClass.name}, stand ${server.baseUrl()}")
            println("start: window saved to ${png.absolutePath}")
            println("start: ${app.packageName} installed at version code ${app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode}")
            println("start: texts shown:")
            Program.texts(activity).forEach { println("  $it") }
            testing.composeTexts(activity).forEach { println("  $it") }
            Program.webPages(activity).forEach { println("start: web page $it") }
            Program.outside.forEach { println("start: opened outside the app: ${it.action} ${it.dataString}") }
            println("start: the survey stand-in took events ${survey.events.map { it.id }} and shows ${survey.shows.map { "${it.id} ${it.actionType}" }}")
            Program.sendEvents()
            println("start: ${collector.received.size} event batches reached the collector: ${Program.eventNames(collector).distinct()}")
        } }
    }
}
