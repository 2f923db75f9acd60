package ru.telvolin.analytics.sdk

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The auto-collected data of every event: the device, app and network fields of its meta, the
 * install referrer, the fingerprint and the user agent. The install referrer and the advertising
 * ids are asked once and kept for [AutoDataCache.timeoutUpdate] ms unless a refresh is asked for.
 */
internal class DeviceInfoCollector(
    private val context: Context,
    private val dispatchers: CoroutineDispatcherProvider,
    private val telephonyManager: TelephonyManager?,
    private val platform: SettingsStore,
    private val installIds: PreferenceRepository,
    private val gaidProvider: SuspendRequestHandler,
    private val oaidProvider: RequestHandler,
    private val installReferrerFetcher: EventHandler,
    private val location: LocationSink,
    private val timeSource: TimeSource,
    lifecycle: FlowSource,
    private val launchId: String,
) : SettingsRepository {

    /** Written by [FlagCollector] on each change of the app's visibility. */
    @Volatile
    var isForeground: Boolean = lifecycle.isActive

    private var installation = AutoDataCache<Installation>()
    private var adIds = AutoDataCache<Pair<String, String>>()

    init {
        CoroutineScope(SupervisorJob() + dispatchers.dispatcher).launch {
            lifecycle.stateFlow.collect(FlagCollector(this@DeviceInfoCollector))
        }
    }

    override suspend fun getInstallation(): Installation? = withContext(dispatchers.dispatcher) {
        installation.value ?: installReferrerFetcher.handle()?.also {
                installation = AutoDataCache(it, timeSource.currentTimeMillis())
            }
    }

    override suspend fun getInternalMeta(refresh: Boolean): InternalMeta {
        val (gaid, oaid) = advertisingIds(refresh)
        val address = location.address
        val operator = telephonyManager?.networkOperator.orEmpty()
        val metrics = context.resources.displayMetrics
        val ids = installIds.getPreference()
        val packageInfo = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
        return InternalMeta(
            clientId = ids.installId.orEmpty(),
            r = timeSource.currentTimeMillis(),
            sr = "${metrics.widthPixels}x${metrics.heightPixels}",
            language = Locale.getDefault().toLanguageTag(),
            appMeta = InternalAppMeta(
                interactionType = if (isForeground) "foreground" else "background",
                appCity = address?.locality.orEmpty(),
                countryIso = address?.countryCode?.takeIf { it.isNotEmpty() }
                    ?: telephonyManager?.networkCountryIso.orEmpty(),
                operatorName = telephonyManager?.networkOperatorName.orEmpty(),
                mcc = operator.take(3).toIntOrNull() ?: 0,
                mnc = operator.drop(3).toIntOrNull() ?: 0,
                launchId = launchId.toLongOrNull() ?: 0L,
            ),
            appStatic = InternalAppStatic(
                gaid = gaid,
                oaid = oaid,
                deviceManufacturer = platform.provideManufacturer(),
                deviceModel = platform.provideModel(),
                osName = platform.provideOsName(),
                osVersion = platform.provideOsVersion(),
                applicationId = getAppId(),
                appPackageName = context.packageName,
                appVersionName = packageInfo?.versionName.orEmpty(),
                appInstallationId = ids.appSetId.orEmpty(),
                appBuildNumber = packageInfo?.let { if (Build.VERSION.SDK_INT >= 28) it.longVersionCode.toString() else @Suppress("DEPRECATION") it.versionCode.toString() }.orEmpty(),
                clientVersion = platform.provideSdkVersionName(),
                deviceFirmware = Build.DISPLAY,
                brand = platform.provideBrand(),
            ),
        )
    }

    /** No statistics are gathered beside the meta, so nothing is added to the event's content. */
    override suspend fun getParameters(refresh: Boolean, extended: Boolean): HashMap<String, Any> = hashMapOf()

    override fun getAppId(): String = context.packageName

    override suspend fun getFingerprint(): Fingerprint {
        val androidId = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
        return Fingerprint("androidId:$androidId", androidId?.murmurHash()?.toString() ?: "null")
    }

    override suspend fun getUserId(): String = installIds.getPreference().installId.orEmpty()

    override suspend fun getUserAgent(): String =
        UserAgentProvider.getUserAgent(context, false).orEmpty()

    private suspend fun advertisingIds(refresh: Boolean): Pair<String, String> {
        val cached = adIds
        val fresh = timeSource.currentTimeMillis() - cached.lastUpdated < cached.timeoutUpdate
        if (!refresh && fresh && cached.value != null) return cached.value
        val ids = withContext(dispatchers.dispatcher) {
            val gaid = if (platform.isHuaweiAvailable()) null else runCatching { gaidProvider.handle() }.getOrNull()
            val oaid = if (platform.isGoogleAvailable()) null else runCatching { oaidProvider.handleRequest() }.getOrNull()
            gaid.orEmpty() to oaid.orEmpty()
        }
        adIds = AutoDataCache(ids, timeSource.currentTimeMillis())
        return ids
    }
}
