package start

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.ExecutionListener
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.config.ApiEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.cert.X509Certificate
import java.time.Duration
import java.util.zip.ZipInputStream
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import ru.jalnotro.Hilt_JalnoTro
import ru.jalnotro.JalnoTroComponent2
import ru.jalnotro.analytics.manager.MtsAnalyticsApiProvider
import ru.jalnotro.analytics.manager.MtsAnalyticsSystem
import ru.jalnotro.auth.common.domain.service.AuthService
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.data.storage.StandSetStorageImpl
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.network.tls.TLSProvider
import store.SdkStore
import stubs.analytics.CollectorServer
import stubs.pay.PayServer
import stubs.sso.SsoServer
import stubs.store.StoreServer
import stubs.tnps.SurveyServer
import questionnaire.BaseUrl
import testing.PostingWebView
import testing.downloadRequests
import testing.installPackage

/**
 * The host's part of the start (README "The start"), shared by the start command and its test.
 */
object Program {
    /** The app's client id at the stand (ApiEnvironment.clientId), which the sign-in server serves. */
    const val CLIENT_ID = "local"

    /** The sign-in stand-in's account that the start signs in with (a number outside the CIS ones the SDK refuses by default). */
    const val NUMBER = "15550001122"
    const val NAME = "Test User"

    /** The app's own services that it binds, run by the host as the system runs them (see [host]). */
    private val services = listOf(AuthService::class.java)

    private val hosted = HashMap<String, Service>()
    private var starts = 0

    /** The activities shown, the one on top last. */
    private val shownActivities = ArrayList<ActivityController<Activity>>()

    /** The intents that the app started for other apps (a bank's app, a browser), which the host only keeps. */
    val outside = ArrayList<Intent>()

    /** The activities started for a result, each with the one that started it and the intent it was started with. */
    private val resultTo = HashMap<Activity, Pair<Activity, Intent>>()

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
                .save(ApiEnvironment(url, CLIENT_ID, "$url/sso", isSandbox = true))
        }
    }

    /**
     * Sets the payment stand-in as the payment SDK's production host (SdkStore.productionUrl), the
     * one that the environments the app hands the SDK (PaySdkEnvironments, no stage URL) reach; the
     * payment sessions that the store opens reach it with their orders' amounts and chosen methods, as a store's backend
     * opens them at its payment provider.
     */
    fun pointAt(pay: PayServer, store: StoreServer) {
        SdkStore.productionUrl = pay.baseUrl()
        store.onSession = StoreServer.Session { session, amount, method -> pay.setAmount(session, amount); pay.setMethod(session, method) }
    }

    /** Sets the survey stand-in as the survey SDK's server (its BaseUrl setting), read at each request. */
    fun pointAt(survey: SurveyServer) {
        BaseUrl.address = survey.baseUrl()
    }

    /** The device's active network reaches the internet, as a phone's does (Robolectric's has no capabilities): the web view loads pages only then. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** The user leaves the app and opens it again from the launcher: a new launch, the old activity finished. */
    fun relaunch() {
        val old = top()
        launch(null)
        old.finish()
        idle()
    }

    /** The app's key for the analytics SDK (MtsAnalyticsApiProvider's appKey), the SDK's flow id. */
    private const val ANALYTICS_FLOW = "YOUR_MTS_ANALYTICS_APP_KEY"

    /** The app's analytics SDK, once pointed at a collector. */
    private var analytics: MTSAnalytics? = null

    /**
     * Points the app's analytics SDK at the collector stand-in through its stored setting, the
     * endPoint in its config store, once the SDK (built through the app's own provider) has stored
     * the app's config. As on a device, the manifest's ACCESS_NETWORK_STATE is granted at install
     * (Robolectric grants none), so the SDK's emitters send nothing until they hear of a network;
     * the device's Wi-Fi is reported to them once the collector is set.
     */
    fun pointAt(collector: CollectorServer) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val listening = connectivity.networkCallbacks.size
        val graph = (app as Hilt_JalnoTro).generatedComponent() as JalnoTroComponent2
        MtsAnalyticsApiProvider(graph.thirdAnalyticsSystemProvider.get() as MtsAnalyticsSystem)()
        analytics = MTSAnalytics.getInstanceWithoutApi(app, MtsAnalyticsConfig2.Builder(ANALYTICS_FLOW).build())
        val config = analytics!!.di.uuidGenerator
        runBlocking {
            withTimeout(20_000) { config.configFlow.first { it.flowId == ANALYTICS_FLOW } }
            config.saveEvent(config.getPayload().copy(endPoint = collector.endPoint()))
        }
        // The events and errors emitters each listen for the network.
        val end = System.currentTimeMillis() + 5_000
        while (connectivity.networkCallbacks.size < listening + 2 && System.currentTimeMillis() < end) Thread.sleep(50)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), wifi) }
    }

    /**
     * Runs the app until its analytics SDK holds no unsent event and [sent] holds, or [millis] pass: the
     * SDK sends what it holds whenever its emitter is free, a full batch at once, fewer events once none has
     * come for its idle timeout (30 s of the device's clock, which moves on 5 s a step here).
     */
    fun sendEvents(millis: Long = 40_000, sent: () -> Boolean = { true }) {
        val events = analytics?.di?.commonEventRepositoryImpl ?: return
        val end = System.currentTimeMillis() + millis
        idle()
        while ((runBlocking { events.countEvents() } > 0 || !sent()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            idle(1000)
        }
    }

    /** The names of the events in the batches that reached the collector, in order. */
    fun eventNames(collector: CollectorServer): List<String> =
        collector.received.flatMap { it.request.messageRequestList }.map { it.mmEvent.maEvent }

    /**
     * Runs one of the app's services as the system does for its binds and starts (Robolectric
     * creates no service for them): one instance, created once, which answers the explicit intent
     * and each action its manifest filters name with what its onBind gives for that intent, and
     * takes the start commands sent to it (see [follow]).
     */
    fun host(type: Class<out Service>): Service {
        val app = RuntimeEnvironment.getApplication()
        val name = ComponentName(app, type)
        hosted[type.name]?.takeIf { it.application === app }?.let { return it }
        val service = Robolectric.buildService(type).create().get()
        hosted[type.name] = service
        val filters = shadowOf(app.packageManager).getIntentFiltersForService(name)
        val intents = listOf(Intent().setComponent(name)) +
            filters.flatMap { f -> f.actionsIterator().asSequence().map { Intent(it).setComponent(name) }.toList() }
        intents.forEach { shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(it, name, service.onBind(it)) }
        return service
    }

    /**
     * Signs in the way a user does when the device knows their ID account: the account [number] of
     * the sign-in stand-in is in the sign-in SDK's account store (put there through the SDK's own
     * IdentityTokenRepository.addAccount, as its sign-in form does); the user taps the Profile tab and
     * its "Sign in" (ProfileViewModel.onLoginClick, through the app's RequestAuthUseCase), AuthService
     * opens AuthActivity, whose account list shows the account, and a tap on its [name] signs in.
     * The SDK reaches the stand-in through its host and TLS settings. Ends back on the Feed tab.
     */
    fun signIn(sso: SsoServer, number: String, name: String) {
        sso.addClient(CLIENT_ID)
        sso.addAccount(number, name)
        SSOAccountDependencies.authHost = sso.authority()
        SSOAccountDependencies.tlsProvider = object : TLSProvider {
            override fun getSSLSocketFactory(): SSLSocketFactory = sso.sslContext().socketFactory
            override fun getTrustManager(): X509TrustManager = sso.trustManager()
            override fun isCertificateTrusted(certificate: X509Certificate) = true
        }
        SDKSSOProvider.getRepository().addAccount(SSOAccount(sso.issueIdToken(number, CLIENT_ID, 3600)), object : SSOCompletable {
            override fun onComplete() = Unit
            override fun onError(msg: Exception) = throw msg
        })
        tap(top(), "Profile")
        tap(top(), "Sign in")
        tap(top(), name)
        idle(3000)
        tap(top(), "Feed")
    }

    /**
     * The job scheduler's part: runs, once each, the work that the app has enqueued with WorkManager, as
     * the system does when its time and constraints come (what work-testing's TestDriver does, which is
     * not served at the app's WorkManager version): WorkManager's own processor, under the app's
     * configuration and worker factory, starts each work after its enqueue time has been moved back by
     * what is left of its delay or period; work that those runs enqueue runs too. Gives each work's
     * class and the result WorkManager logs for it. The app's database is read off the main thread,
     * as Room requires.
     */
    fun runWork(): List<Pair<String, String>> {
        val work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        val db = work.workDatabase
        val ran = HashSet<String>()
        val results = ArrayList<Pair<String, String>>()
        while (true) {
            // Each work once: its worker and unique names (one that enqueues itself again is not run again).
            val spec = runBlocking(Dispatchers.IO) {
                db.workSpecDao().getAllEligibleWorkSpecsForScheduling(Int.MAX_VALUE)
                    .map { it to it.workerClassName + db.workNameDao().getNamesForWorkSpecId(it.id) }
                    .firstOrNull { it.second !in ran }?.also { ran += it.second }?.first
            } ?: break
            var finished = false
            val listener = ExecutionListener { id, _ -> if (id.workSpecId == spec.id) finished = true }
            work.processor.addExecutionListener(listener)
            val started = runBlocking(Dispatchers.IO) {
                val left = spec.calculateNextRunTime() - work.configuration.clock.currentTimeMillis()
                if (left > 0) db.workSpecDao().setLastEnqueueTime(spec.id, spec.lastEnqueueTime - left)
                work.processor.startWork(StartStopToken(WorkGenerationalId(spec.id, spec.generation)))
            }
            repeat(600) { if (started && !finished) idle(100) }
            work.processor.removeExecutionListener(listener)
            // What WorkManager logs of it ("Worker result SUCCESS for Work [ id=..., tags=... ]", "Work [ ... ] was
            // cancelled"; a periodic work is enqueued again whatever it gave), else its state.
            val said = ShadowLog.getLogsForTag("WM-WorkerWrapper").map { it.msg }.lastOrNull { "id=${spec.id}," in it }
            results += spec.workerClassName to (said?.substringAfter("Worker result ")?.substringAfter(" ] ")?.substringBefore(" for Work")
                ?: runBlocking(Dispatchers.IO) { db.workSpecDao().getState(spec.id) }.toString())
        }
        return results
    }

    /** The activity on top. */
    fun top(): Activity = shownActivities.last().get()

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
        services.forEach { host(it) }
        device()
        val controller = Robolectric.buildActivity(type, intent).setup()
        shownActivities += controller
        idle(500)
        return controller
    }

    /** Sends a link to the activity on top while it runs (its onNewIntent), as the system does when one is opened. */
    fun open(uri: String) {
        shownActivities.last().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        idle()
    }

    /**
     * Runs what is due on the main thread while its clock moves on by [millis] (the start screen
     * waits 2 s before it opens the home screen), and the work that posts back to it from other threads.
     */
    fun idle(millis: Long = 3000) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            follow()
        }
        shadowOf(Looper.getMainLooper()).idle()
        follow()
    }

    /**
     * The system's part between steps: hands the start commands sent to hosted services to them,
     * opens the app's activities that were started (the one last started on top), and closes the
     * finished ones.
     */
    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        download()
        browse()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            hosted[intent.component?.className]?.onStartCommand(intent, 0, ++starts)
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            // The system's package installer takes an apk shown to it (ACTION_VIEW of the archive's type) and installs it.
            if (intent.action == Intent.ACTION_VIEW && intent.type == "application/vnd.android.package-archive") {
                install(listOf(app.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() })); continue
            }
            if (name == null || intent.component?.packageName.let { it != null && it != app.packageName }) { outside += intent; continue }
            // Robolectric keeps each start with its request code: one started for a result answers the activity that started it.
            val caller = shownActivities.lastOrNull()?.get()
                ?.takeIf { shadowOf(it).peekNextStartedActivityForResult()?.let { f -> f.intent === intent && f.requestCode >= 0 } == true }
            @Suppress("UNCHECKED_CAST")
            shownActivities += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
            caller?.let { resultTo[top()] = it to intent }
        }
        shownActivities.filter { it.get().isFinishing && shownActivities.size > 1 }.forEach {
            it.pause().stop().destroy()
            shownActivities.remove(it)
            resultTo.remove(it.get())?.let { (caller, intent) ->
                shadowOf(caller).receiveResult(intent, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent)
            }
        }
    }

    /**
     * The web view engine's part, between steps (Robolectric's loads nothing): a page posted to a web view
     * (testing.PostingWebView keeps it) is fetched as a browser does; the view's client hears it start and
     * finish, its script's calls of an object that the app put in the page (`name.method("a", "b")`, through
     * addJavascriptInterface) reach that object, and a form that submits itself on load is posted on.
     */
    private fun browse() {
        val views = shownActivities.lastOrNull()?.get()?.let { windows(it) }.orEmpty().flatMap { shown(it, hidden = true) }
        for (view in views.filterIsInstance<WebView>()) {
            val engine = Shadow.extract<Any>(view) as? PostingWebView ?: continue
            var next = engine.posted ?: continue
            engine.posted = null
            while (true) {
                val (url, body) = next
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(body) }
                if (connection.responseCode >= 400) break
                val page = connection.inputStream.use { it.readBytes().decodeToString() }
                engine.webViewClient.onPageStarted(view, url, null)
                Regex("""<script>(\w+)\.(\w+)\(([^)]*)\)""").findAll(page).forEach { call ->
                    val (name, method, args) = call.destructured
                    val values = Regex("\"([^\"]*)\"").findAll(args).map { it.groupValues[1] }.toList().toTypedArray()
                    val target = engine.getJavascriptInterface(name) ?: return@forEach
                    target.javaClass.methods.firstOrNull { it.name == method && it.parameterCount == values.size && it.isAnnotationPresent(JavascriptInterface::class.java) }
                        ?.invoke(target, *values)
                }
                engine.webViewClient.onPageFinished(view, url)
                val form = Regex("""onload="document\.forms\[0]\.submit\(\)".*?<form[^>]*action="([^"]*)"(.*?)</form>""", RegexOption.DOT_MATCHES_ALL)
                    .find(page) ?: break
                next = form.groupValues[1] to Regex("""name="([^"]*)" value="([^"]*)"""").findAll(form.groupValues[2])
                    .joinToString("&") { "${it.groupValues[1]}=${URLEncoder.encode(it.groupValues[2], "UTF-8")}" }.toByteArray()
            }
        }
    }

    /**
     * The device's own facts, those of a phone: free room on the app's storage paths (64 GB, of
     * which 24 GB free; Robolectric's StatFs reports none).
     */
    private fun device() {
        listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory())
            .forEach { ShadowStatFs.registerStats(it, 16 shl 20, 6 shl 20, 6 shl 20) }
    }

    /**
     * The system's download service, between steps: takes up each request that the app enqueued in
     * DownloadManager (Robolectric's keeps them, with no status, and downloads nothing), fetches its
     * URL to its destination, marks it successful with its size, or failed on an HTTP error, and
     * sends the app DownloadManager's ACTION_DOWNLOAD_COMPLETE with its id. The app reads them
     * through testing.ReadableDownloads (Start's and the tests' shadows).
     */
    private fun download() {
        val app = RuntimeEnvironment.getApplication()
        downloadRequests(app).filter { it.status == 0 }.forEach { request ->
            request.status = DownloadManager.STATUS_RUNNING
            val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
            if (connection.responseCode < 400) {
                val file = File(request.destination.path!!).apply { parentFile?.mkdirs() }
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                request.totalSize = file.length()
                request.bytesSoFar = file.length()
                request.status = DownloadManager.STATUS_SUCCESSFUL
            } else {
                request.status = DownloadManager.STATUS_FAILED
            }
            connection.disconnect()
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
        }
    }

    /**
     * The system's part of an install session's commit (testing.InstallingSessions hands it over),
     * run on the main thread after the commit: reads the package, version code and name from the
     * manifest of the apk written to the session (the store stand-in writes it as text), installs it
     * (install), reports the result to the commit's receiver, and the session ends.
     */
    fun commit(sessionId: Int, apks: List<ByteArray>, receiver: IntentSender) {
        val main = Handler(Looper.getMainLooper())
        main.post {
            val app = RuntimeEnvironment.getApplication()
            val name = install(apks)
            val result = Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
                .putExtra(PackageInstaller.EXTRA_STATUS, if (name == null) PackageInstaller.STATUS_FAILURE_INVALID else PackageInstaller.STATUS_SUCCESS)
            name?.let { result.putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, it) }
            receiver.sendIntent(app, 0, result, null, null)
            app.packageManager.packageInstaller.abandonSession(sessionId)
        }
    }

    /**
     * Installs the package of the apk's manifest on the device and sends the package broadcasts of an install, or
     * of an update (removed and added, replacing, then replaced; one a step). Gives its name, or null without one.
     */
    private fun install(apks: List<ByteArray>): String? {
        val app = RuntimeEnvironment.getApplication()
        val manifest = apks.firstNotNullOfOrNull { manifestOf(it) } ?: return null
        val name = manifest.getValue("package")
        val replacing = app.packageManager.getInstalledPackages(0).any { it.packageName == name }
        installPackage(app, name, manifest.getValue("versionCode").toLong(), manifest["versionName"].orEmpty())
        val actions = if (replacing) listOf(Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED) else listOf(Intent.ACTION_PACKAGE_ADDED)
        actions.forEachIndexed { i, action ->
            Handler(Looper.getMainLooper()).postDelayed({ app.sendBroadcast(Intent(action, Uri.fromParts("package", name, null)).putExtra(Intent.EXTRA_REPLACING, replacing)) }, 100L * i)
        }
        return name
    }

    /** The attributes of an apk's manifest, as the store stand-in writes it (text), or null without one. */
    private fun manifestOf(apk: ByteArray): Map<String, String>? = ZipInputStream(apk.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.firstOrNull { it.name == "AndroidManifest.xml" }?.let {
            Regex("(\\w+)=\"([^\"]*)\"").findAll(zip.readBytes().decodeToString()).associate { m -> m.groupValues[1] to m.groupValues[2] }
        }
    }

    /** The views of a window that are shown (with [hidden], all of them), each tree top first. */
    private fun shown(root: View, hidden: Boolean = false): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            if (!hidden && !v.isShown) return
            all += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return all
    }

    /** A view's own text, then its content description, each trimmed, the empty ones left out. */
    private fun labels(v: View): List<String> =
        listOfNotNull((v as? TextView)?.text, v.contentDescription).map { it.toString().trim() }.filter { it.isNotEmpty() }

    /** The activity's window, then the dialogs shown over it. */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** The texts the windows show, top of each tree first. */
    fun texts(activity: Activity): List<String> =
        windows(activity).flatMap { shown(it) }.mapNotNull { labels(it).firstOrNull() }

    /** The addresses that the shown web views have loaded (a page's own drawing needs a WebView engine). */
    fun webPages(activity: Activity): List<String> =
        windows(activity).flatMap { shown(it) }.mapNotNull { (it as? WebView)?.url }

    /** Clicks the shown view whose text (or content description) is [text], or its clickable parent. */
    fun tap(activity: Activity, text: String) {
        val view = windows(activity).reversed().flatMap { shown(it) }.firstOrNull { text in labels(it) }
            // A compose text has no view of its own: its node's click (or its clickable parent's) is run.
            ?: reveal(activity, text)
            ?: if (testing.composeTap(activity, text)) return idle() else error("no view shows \"$text\"; shown: ${texts(activity)}")
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    /** Scrolls each shown list from its top, half its height at a time, until a view shows [text] (returned), as a user looks for it. */
    fun reveal(activity: Activity, text: String): View? {
        for (list in windows(activity).flatMap { shown(it) }.filterIsInstance<RecyclerView>().filter { it.canScrollVertically(-1) || it.canScrollVertically(1) }) {
            list.scrollToPosition(0)
            do {
                idle(300)
                windows(activity).reversed().flatMap { shown(it) }.firstOrNull { text in labels(it) }?.let { return it }
                val more = list.canScrollVertically(1)
                list.scrollBy(0, list.height / 2)
            } while (more)
        }
        return null
    }

    /** Draws the activity's window into a PNG (Robolectric's native graphics). */
    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows(activity).forEach { it.draw(canvas) }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
