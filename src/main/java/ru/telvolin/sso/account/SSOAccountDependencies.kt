/*
 * Acts as a process-wide service locator for the sign-in SDK: the host sets context, tlsProvider,
 * accountConfig and the other public vars, and every collaborator is then built lazily the first
 * time something asks for it. Three OkHttp clients sit at the bottom of the graph; API wrappers,
 * transports and use cases are built on top of them. Account data flows through
 * AccountManagerFinder into one LazyAccountManager KeyValueStore that the storages and account use
 * cases share. Because each lazy reads the vars only once, at its first access, those vars must be
 * set before anything that needs them is touched; later changes do not reach objects already
 * built.
 */
package ru.telvolin.sso.account

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.telvolin.sso.account.manager.ManagerAccountSource
import ru.telvolin.sso.account.manager.AccountManagerFinder
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.account.manager.LazyAccountManager
import ru.telvolin.sso.account.storage.GsonAccountStore
import ru.telvolin.sso.account.storage.AccountStorage
import ru.telvolin.sso.account.storage.CompositeAccountStore
import ru.telvolin.sso.data.SSOAppsProvider
import ru.telvolin.sso.data.SSOAppsProviderImpl
import ru.telvolin.sso.data.SSOCipher
import ru.telvolin.sso.data.SSOCipherImpl
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.Storage
import ru.telvolin.sso.data.StorageImpl
import ru.telvolin.sso.data.api.NameProvider
import ru.telvolin.sso.data.api.HheTokenApi
import ru.telvolin.sso.data.api.StringPairMatcher
import ru.telvolin.sso.data.api.IpTomsApi
import ru.telvolin.sso.data.api.ConfigProvider
import ru.telvolin.sso.data.api.RemoteConfigApi
import ru.telvolin.sso.data.api.SignListApi
import ru.telvolin.sso.data.api.TokenValidationApi
import ru.telvolin.sso.data.filters.AccountFilter
import ru.telvolin.sso.data.filters.AccountFilters
import ru.telvolin.sso.data.filters.Filters
import ru.telvolin.sso.data.filters.FiltersAccountFilter
import ru.telvolin.sso.data.filters.SimpleAccountFilter
import ru.telvolin.sso.data.local.PendingEventReader
import ru.telvolin.sso.data.local.SsoDatabaseHelper
import ru.telvolin.sso.data.local.SignStorage
import ru.telvolin.sso.data.repository.AvatarRepository
import ru.telvolin.sso.data.worker.SSOAvatarUpdateWorker
import ru.telvolin.sso.logger.LogMessageFactory
import ru.telvolin.sso.logger.RemoteLoggerImpl
import ru.telvolin.sso.logger.SDKLogger
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.logger.UniversalLogger
import ru.telvolin.sso.logger.collectors.CompositeCollector
import ru.telvolin.sso.logger.collectors.DeviceInfoCollector
import ru.telvolin.sso.logger.collectors.LogCollector
import ru.telvolin.sso.logger.collectors.NetworkStateCollector
import ru.telvolin.sso.logger.detectors.NetworkDetector
import ru.telvolin.sso.logger.detectors.VpnDetector
import ru.telvolin.sso.logger.services.DebugLogSink
import ru.telvolin.sso.logger.services.DefaultLogService
import ru.telvolin.sso.logger.services.LogService
import ru.telvolin.sso.logger.services.LogSink
import ru.telvolin.sso.logger.writer.LogWriter
import ru.telvolin.sso.metrica.EventPublisher
import ru.telvolin.sso.metrica.SDKEventListener
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.AuthCodeFetcher
import ru.telvolin.sso.network.AuthLogLambda
import ru.telvolin.sso.network.HttpAuthLogger
import ru.telvolin.sso.network.RedirectFollower
import ru.telvolin.sso.network.RequestFilter
import ru.telvolin.sso.network.TokenFetcher
import ru.telvolin.sso.network.WebViewPlugIn
import ru.telvolin.sso.network.http.OkHttpTransport
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.sms.SmsRetrieverHelper
import ru.telvolin.sso.usecases.AccountCreator
import ru.telvolin.sso.usecases.AccountMigrator
import ru.telvolin.sso.usecases.AccountRepository
import ru.telvolin.sso.usecases.AccountUseCaseImpl
import ru.telvolin.sso.usecases.AuthRequestUseCase
import ru.telvolin.sso.usecases.AuthorizationUseCase
import ru.telvolin.sso.usecases.AvatarSyncUseCase
import ru.telvolin.sso.usecases.AvatarUpdater
import ru.telvolin.sso.usecases.BitmapCache
import ru.telvolin.sso.usecases.DeviceIdProvider
import ru.telvolin.sso.usecases.DeviceIdProviderImpl
import ru.telvolin.sso.usecases.HheParamsResolver
import ru.telvolin.sso.usecases.IdTokenValidationUseCaseImpl
import ru.telvolin.sso.usecases.LocalAccountRepository
import ru.telvolin.sso.usecases.LocalAccountStore
import ru.telvolin.sso.usecases.MasterAppResolver
import ru.telvolin.sso.usecases.UrlResolver
import ru.telvolin.sso.usecases.SharedPrefsAvatarCache
import ru.telvolin.sso.usecases.SignFileUpdater
import ru.telvolin.sso.usecases.LocalUserAccountUseCaseImpl
import ru.telvolin.sso.usecases.TokenMigrator
import ru.telvolin.sso.usecases.AccountNameChecker
import ru.telvolin.sso.usecases.TokenAccountChecker
import ru.telvolin.sso.usecases.UuidSessionIdUseCase
import ru.telvolin.sso.usecases.seamless.DisabledAccountAdder
import ru.telvolin.sso.usecases.seamless.AccountPredicate
import ru.telvolin.sso.usecases.seamless.DisabledAccountQuery
import ru.telvolin.sso.usecases.seamless.DisabledAccountRemover
import ru.telvolin.sso.usecases.stubs.StubAvatarCache
import ru.telvolin.sso.webfromapp.data.ChallengeApiClient

/**
 * The object keeps a Context in a mutable property, which lint reports as a static field leak;
 * this annotation silences that report.
 */
@SuppressLint("StaticFieldLeak")
object SSOAccountDependencies {

    /**
     * The same DebugLogSink instance is handed to sdkLogger and to every SDKEventListener, so both
     * write into one sink.
     */
    private val logSink: Lazy<LogSink> = lazy { DebugLogSink() }

    /**
     * This must be set before any lazy that calls requireContext is first read, otherwise that
     * read throws IllegalStateException.
     */
    var context: Context? = null

    /**
     * This is read only when an HTTP client lazy is first built; assigning a provider after that
     * leaves the existing clients on default TLS.
     */
    var tlsProvider: TLSProvider? = null

    var clientId: String? = null

    @JvmStatic
    var authHost: String = "auth.example"

    var webViewPlugIn: WebViewPlugIn? = null

    /**
     * This account is created once, with a fixed name and type.
     */
    val ssoAccount: Account = Account("MTC", "ru.telvolin.app")

    // Chooses between the AccountManager based store and the local storage based one.
    var accountManagerEnabled: Boolean = true

    /**
     * The first call builds the EventPublisher, and with it accountStore and everything
     * accountStore depends on.
     */
    fun eventPublisher(): SSOEventPublisher = eventPublisher.value

    var authFormListener: AuthFormListener? = null


    /**
     * This is the general client, and it follows redirects as OkHttp does by default. The logging
     * interceptor is set to Level.NONE, so it logs nothing; TLS is applied just before build.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        builder.applyTls().build()
    }

    /**
     * Returns the same DeviceIdProvider instance as deviceIdProvider.
     */
    internal val loginUseCase: DeviceIdProvider
        get() = deviceIdProvider.value

    /**
     * Both kinds of redirect are turned off, so a 3xx reply is handed back to AuthCodeFetcher and
     * RedirectFollower rather than being followed by OkHttp.
     */
    private val loggingHttpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        builder.followRedirects(false)
        builder.followSslRedirects(false)
        builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        builder.applyTls().build()
    }

    /**
     * With 1000 ms for both connect and read, a slow host fails after about one second per phase;
     * only ipTomsApi uses this client.
     */
    private val timedHttpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder().applyTls()
        builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        builder.connectTimeout(1000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(1000L, TimeUnit.MILLISECONDS)
        builder.build()
    }

    /**
     * This must be non-null by the time accountRepository is first built, which happens through
     * accountStore (when accountManagerEnabled is true), tokenAccountChecker or ssoAccountFactory.
     */
    var accountConfig: SSOAccountConfig? = null
    /**
     * ssoAccountFactory copies this value when it is built, so a logger assigned afterwards is not
     * seen by that factory.
     */
    @JvmField
    var logger: SSOLogger? = null
    /**
     * This builds its own LogMessageFactory with the same collectors as logMessageFactory, but as
     * a separate instance; both need context and storage.
     */
    private val sdkLogger: Lazy<SDKLogger> = lazy {
        UniversalLogger(
            RemoteLoggerImpl(
                logSink.value,
                LogMessageFactory(
                    requireContext(),
                    storage.value,
                    CompositeCollector(
                        listOf<LogCollector>(
                            NetworkStateCollector(
                                NetworkDetector(requireContext()),
                                VpnDetector(requireContext())
                            ),
                            DeviceInfoCollector()
                        )
                    )
                )
            )
        )
    }
    @JvmField
    internal var identityTokenRepository: IdentityTokenRepository? = null
    internal var settings: SSOSettings? = null
    /**
     * Each call returns a new AuthLogLambda, but all of them wrap the same HttpAuthLogger and the
     * same three-thread pool, so concurrent requests share those three threads.
     */
    internal fun networkRequester(): AuthLogLambda {
        val authLoggerValue = authLogger.value
        val executorValue = networkExecutor.value
        return AuthLogLambda(executorValue, authLoggerValue)
    }
    var excludedPackages: Set<String> = emptySet()

    @JvmField
    internal val tokenFetcher: Lazy<TokenFetcher> = lazy {
        AuthCodeFetcher(loggingHttpClient.value)
    }

    /**
     * Despite its name, this returns the single-thread executor, not the three-thread
     * networkExecutor.
     */
    internal val getNetworkExecutor: ExecutorService
        get() = executor.value

    internal val smsService: Lazy<SmsRetrieverHelper> = lazy {
        SmsRetrieverHelper
    }

    /**
     * Returns the same instance as accountStore, so reading it fixes the storage choice made by
     * accountManagerEnabled.
     */
    internal val sessionUseCase: LocalAccountStore
        get() = accountStore.value

    var scopes: Array<String>? = null

    var lastUpdateTime: Long? = null

    /** Whether seamless sign-in (and the avatar sync that goes with it) is on. */
    internal var isSeamlessEnabled: Boolean = true

    /** Version name of the host app, sent in the SDK headers; null before context is set. */
    internal val appVersion: String?
        get() = context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }

    /**
     * One AccountManager, tied to the context, is shared by the finder; refreshable fetches its
     * own through AccountManager.get instead.
     */
    private val accountManagerLazy: Lazy<AccountManager> = lazy {
        AccountManager.get(requireContext())
    }
    internal fun accountManager() = accountManagerLazy.value

    /**
     * RedirectFollower receives the non-redirecting client, so it sees each hop's response.
     */
    internal val authRequestUseCase: Lazy<AuthRequestUseCase> = lazy {
        AuthorizationUseCase(accountStore.value, RedirectFollower(loggingHttpClient.value))
    }

    /**
     * Migration work runs on the shared single-thread executor, queued behind any sign-list
     * updates already submitted.
     */
    private val accountMigrator: Lazy<AccountMigrator> = lazy {
        TokenMigrator(okHttpTransport.value, executor.value)
    }

    /**
     * If accountConfig is null this throws. A Kotlin lazy does not cache a failed initializer, so
     * the next read tries again and succeeds once accountConfig is set.
     */
    private val accountRepository: Lazy<AccountRepository> = lazy {
        val storageValue = accountStorage.value
        val config = accountConfig ?: throw IllegalStateException("accountConfig is null")
        AccountUseCaseImpl(storageValue, config, dataRepository.value)
    }

    /**
     * The three key storages share one KeyValueStore and are told apart only by their key
     * strings.
     */
    internal val accountStorage: Lazy<AccountStorage> = lazy {
        // Building this forces lazyAccountManager, which in turn builds AccountManagerFinder and
        // masterAppResolver.
        val manager = lazyAccountManager.value
        CompositeAccountStore(
            GsonAccountStore(manager, "accounts"),
            GsonAccountStore(manager, "accounts_fixed"),
            GsonAccountStore(manager, "accounts_email")
        )
    }

    private val cipher: Lazy<SSOCipher> = lazy {
        SSOCipherImpl()
    }

    /**
     * Values go through SSOCipherImpl before landing in the shared preferences file. The same
     * Storage serves masterAppResolver, both log message factories and the local account store.
     */
    private val storage: Lazy<Storage> = lazy {
        StorageImpl(
            sharedPreferences.value,
            cipher.value
        )
    }
    /**
     * One private preferences file backs every Storage user in this object.
     */
    private val sharedPreferences: Lazy<SharedPreferences> = lazy {
        requireContext().getSharedPreferences("ru.telvolin.sso", Context.MODE_PRIVATE)
    }

    internal val appsProvider: Lazy<SSOAppsProvider> = lazy {
        SSOAppsProviderImpl(requireContext())
    }

    /**
     * SignStorage is backed by the same SQLite helper as localCache, and its updates run on the
     * single-thread executor.
     */
    internal val signSyncAction: Lazy<SignFileUpdater> = lazy {
        SignFileUpdater(signListApi.value, SignStorage(localStore.value), executor.value)
    }

    private val authLogger: Lazy<RequestFilter> = lazy {
        HttpAuthLogger(okHttpTransport.value)
    }

    private val signListApi: Lazy<SignListApi> = lazy {
        SignListApi(okHttpTransport.value)
    }

    /**
     * These four API wrappers all share the general redirect-following client.
     */
    internal val webAppBridge: Lazy<ChallengeApiClient> = lazy {
        ChallengeApiClient(httpClient.value)
    }

    private val hheApi: Lazy<NameProvider> = lazy {
        HheTokenApi(httpClient.value)
    }

    private val remoteConfigApi: Lazy<ConfigProvider> = lazy {
        RemoteConfigApi(httpClient.value)
    }

    private val tokenValidationApi: Lazy<TokenValidationApi> = lazy {
        TokenValidationApi(httpClient.value)
    }

    /**
     * This is the only user of the client with one-second timeouts.
     */
    internal val ipTomsApi: Lazy<StringPairMatcher> = lazy {
        IpTomsApi(timedHttpClient.value)
    }

    /**
     * Both filters are combined in the order listed; FiltersAccountFilter needs the context.
     */
    private val accountFilter: Lazy<AccountFilter> = lazy {
        AccountFilters(
            listOf<AccountFilter>(
                SimpleAccountFilter(),
                FiltersAccountFilter(Filters(requireContext()))
            )
        )
    }

    internal val masterAppResolver: Lazy<MasterAppResolver> = lazy {
        MasterAppResolver(
            storage.value,
            appsProvider.value,
            accountFilter.value,
        )
    }

    /**
     * The finder combines the AccountManager with masterAppResolver, which draws on stored
     * settings, installed SSO apps and the account filters.
     */
    private val accountManagerFinder: Lazy<ManagerAccountSource> = lazy {
        AccountManagerFinder(
            requireContext(),
            accountManager(),
            masterAppResolver.value,
        )
    }

    /**
     * This single KeyValueStore is shared by accountStorage, deviceIdProvider, accountStore,
     * avatarSyncPrefs, dataRepository and the three seamless helpers, so all of them act on the
     * same backing data.
     */
    val lazyAccountManager: Lazy<KeyValueStore> = lazy { LazyAccountManager(accountManagerFinder.value) }


    internal val deviceIdProvider: Lazy<DeviceIdProvider> = lazy {
        DeviceIdProviderImpl(requireContext(), lazyAccountManager.value)
    }

    /**
     * This calls AccountManager.get directly instead of reusing accountManagerLazy.
     */
    internal val refreshable: Lazy<AccountCreator> = lazy {
        AccountCreator(AccountManager.get(requireContext()))
    }

    /**
     * Through accountRepository this needs accountConfig to be set.
     */
    private val tokenAccountChecker: Lazy<AccountNameChecker> = lazy {
        TokenAccountChecker(accountRepository.value)
    }


    /**
     * Any Exception falls back to the stub, including the IllegalStateException from
     * requireContext when context is still null. Once the stub is stored by the lazy, it stays for
     * the life of the process even if context is set later.
     */
    internal val bitmapCache: Lazy<BitmapCache> = lazy {
        try {
            SharedPrefsAvatarCache(requireContext())
        } catch (e: Exception) {
            StubAvatarCache
        }
    }

    @JvmField
    internal val accountStore: Lazy<LocalAccountStore> = lazy {
        // The flag is read only once, on first access. Example: setting accountManagerEnabled to
        // false after eventPublisher() has been called has no effect. The true branch also pulls
        // in tokenAccountChecker, so accountConfig must already be set.
        if (accountManagerEnabled) {
            LocalAccountRepository(
                lazyAccountManager.value,
                requireContext().packageName,
                tokenAccountChecker.value
            )
        } else {
            // This branch uses only the encrypted preferences Storage and never touches the
            // AccountManager.
            LocalUserAccountUseCaseImpl(storage.value)
        }
    }

    /**
     * The resolver combines remote config, the HHE token API and the UUID session-id use case,
     * which itself depends on the timed ipTomsApi client.
     */
    internal val hheParamsResolver: Lazy<HheParamsResolver> = lazy {
        HheParamsResolver(
            remoteConfigApi.value,
            hheApi.value,
            sessionIdUseCase.value
        )
    }

    internal val avatarSyncPrefs: Lazy<SSOAvatarUpdateWorker.AvatarSyncPrefs> = lazy {
        SSOAvatarUpdateWorker.AvatarSyncPrefs(lazyAccountManager.value)
    }

    /**
     * With a single thread, submitted tasks run one at a time in the order they were queued;
     * signSyncAction, accountMigrator and getNetworkExecutor all share it.
     */
    internal val executor: Lazy<ExecutorService> = lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * The three-thread pool is reachable only through networkRequester.
     */
    private val networkExecutor: Lazy<ExecutorService> = lazy {
        Executors.newFixedThreadPool(3)
    }

    private val okHttpTransport: Lazy<OkHttpTransport> = lazy {
        OkHttpTransport(httpClient.value)
    }

    internal val logServiceLazy: Lazy<LogService> = lazy {
        DefaultLogService()
    }

    /**
     * The reader shares the SsoDatabaseHelper instance with SignStorage.
     */
    private val localCache = lazy { PendingEventReader(localStore.value, 1000) }

    private val localStore: Lazy<SsoDatabaseHelper> = lazy {
        SsoDatabaseHelper(requireContext())
    }

    private val logWriter: Lazy<LogWriter> = lazy {
        LogWriter(httpClient = okHttpTransport.value)
    }

    internal val accountConfigValue
        get() = accountConfig

    internal val logger_
        get() = logger

    internal val sdkLoggerValue
        get() = sdkLogger.value

    internal val tlsProviderValue
        get() = tlsProvider

    internal val excludedPackagesValue
        get() = excludedPackages

    /**
     * Despite its name, this returns the TokenFetcher.
     */
    internal val preferencesValue
        get() = tokenFetcher.value

    internal val disabledAccountPredicateValue: AccountPredicate
        get() = accountPredicate.value

    @JvmField
    internal val eventPublisher: Lazy<SSOEventPublisher> = lazy {
        EventPublisher(
            accountStore.value,
            null,
        )
    }

    /**
     * Building this forces accountRepository (so accountConfig must be set), accountStore,
     * authRequestUseCase and eventPublisher, and it captures the logger's current value.
     */
    internal val ssoAccountFactory: Lazy<SsoAccountFactory> = lazy {
        SsoAccountFactory(
            accountRepository.value,
            deviceIdProvider.value,
            tokenAccountChecker.value,
            accountMigrator.value,
            accountStore.value,
            authRequestUseCase.value,
            eventPublisher.value,
            logger,
        )
    }

    /**
     * Each read creates a new listener, but every one of them shares the cached logMessageFactory
     * and logSink.
     */
    internal val sdkEventListener: SDKEventListener
        get() = SDKEventListener(
            logMessageFactory.value, logSink.value
        )

    private val logMessageFactory: Lazy<LogMessageFactory> = lazy {
        LogMessageFactory(
            requireContext(),
            storage.value,
            CompositeCollector(
                listOf<LogCollector>(
                    NetworkStateCollector(
                        NetworkDetector(
                            requireContext()
                        ),
                        VpnDetector(
                            requireContext()
                        )
                    ),
                    DeviceInfoCollector()
                )
            )
        )
    }

    @JvmField
    internal val dataRepository: Lazy<AvatarRepository> = lazy {
        AvatarRepository(
            lazyAccountManager.value
        )
    }

    /**
     * The avatar sync use case reads and writes the same AvatarRepository and AccountStorage that
     * syncAction uses.
     */
    internal val jsonFieldWriter: Lazy<AvatarSyncUseCase> = lazy {
        AvatarSyncUseCase(
            dataRepository.value,
            authRequestUseCase.value,
            deviceIdProvider.value,
            accountStorage.value,
        )
    }

    /**
     * This uses bitmapCache, so if context was missing when the cache was first built, downloaded
     * avatars go to StubAvatarCache.
     */
    internal val syncAction: Lazy<AvatarUpdater> = lazy {
        AvatarUpdater(
            dataRepository.value,
            accountStorage.value,
            bitmapCache.value,
            AvatarUpdater.HttpAvatarDownloader(),
        )
    }

    /**
     * The remover, the adder and the query below all wrap the same KeyValueStore, so they work on
     * one shared record of disabled accounts.
     */
    internal val seamlessEnabler: Lazy<DisabledAccountRemover> = lazy {
        DisabledAccountRemover(lazyAccountManager.value)
    }

    internal val seamlessDisabler: Lazy<DisabledAccountAdder> = lazy {
        DisabledAccountAdder(lazyAccountManager.value)
    }

    @JvmField
    internal val accountPredicate: Lazy<AccountPredicate> = lazy {
        DisabledAccountQuery(lazyAccountManager.value)
    }

    /**
     * The session id use case is backed by the one-second-timeout IpTomsApi.
     */
    private val sessionIdUseCase: Lazy<UrlResolver> = lazy {
        UuidSessionIdUseCase(ipTomsApi.value)
    }

    internal val accountLookupLazy: Lazy<IdTokenValidationUseCaseImpl> = lazy {
        IdTokenValidationUseCaseImpl(
            deviceIdProvider.value,
            tokenValidationApi.value
        )
    }

    /**
     * checkNotNull throws IllegalStateException with this message when context is unset.
     * requireNotNull then re-reads the var, so a reset to null in between would surface as
     * IllegalArgumentException instead.
     */
    internal fun requireContext(): Context {
        checkNotNull(context) { "context is not initialized" }

        return requireNotNull(context)
    }

    // Applies the custom TLS setup only when both the socket factory and the trust manager are available.
    fun OkHttpClient.Builder.applyTls(): OkHttpClient.Builder {
        // tlsProvider is read once for each value. If either value is null, for example a provider
        // with a socket factory but no trust manager, the builder is returned unchanged and
        // OkHttp's default TLS applies.
        val sslSocketFactory = tlsProvider?.sslSocketFactory
        val trustManager = tlsProvider?.trustManager
        if (sslSocketFactory != null && trustManager != null) {
            this.sslSocketFactory(sslSocketFactory, trustManager)
        }
        return this
    }
}
