/*
 * Gives the app a single entry point to the SSO account layer, backed by shared state in
 * SSOAccountDependencies and the services reached through its .value properties. initialize should
 * run first. It stores the application context, the config, the client id and a TLS provider. It
 * then refreshes the account manager and schedules the log upload, signature sync and avatar
 * workers. The SMS helpers act only when Google Play services reports SUCCESS; otherwise they do
 * nothing or return null.
 */
package ru.telvolin.sso.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.model.SSOApplicationInfo
import ru.telvolin.sso.data.worker.SSOAvatarUpdateWorker
import ru.telvolin.sso.data.worker.SSOSignSyncWorker
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.logger.worker.UploadLogsWorker
import ru.telvolin.sso.metrica.SSOEventListener
import ru.telvolin.sso.network.AuthEvent
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.tls.CertificateTlsProvider
import ru.telvolin.sso.network.tls.NullTlsProvider
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.sms.IncomingSmsListener
import ru.telvolin.sso.sms.SmsConsentManager
import ru.telvolin.sso.ssobox.SDKSSO
import ru.telvolin.sso.ssobox.SDKSSOImpl
import ru.telvolin.sso.usecases.SeamlessLoginService
import ru.telvolin.sso.utils.AppSignatureUtils

/**
 * initialize and requireContext work with the application context, not with an activity passed in.
 */
@SuppressLint("StaticFieldLeak")
object SDKSSOProvider {

    /**
     * clientId, context and accountConfig are overwritten on every call, while the TLS provider is
     * chosen only once.
     */
    fun initialize(context: Context, certificatesRaw: Array<Int>, config: SSOAccountConfig = SSOAccountConfig()) {
        SSOAccountDependencies.clientId = getAppVersion(context)
        SSOAccountDependencies.context = context.applicationContext
        SSOAccountDependencies.accountConfig = config
        // A provider set earlier, either by a previous initialize or by getTLSProvider, is kept.
        // Otherwise an empty certificatesRaw array gives NullTlsProvider, and any ids give
        // CertificateTlsProvider.
        if (SSOAccountDependencies.tlsProvider == null) {
            SSOAccountDependencies.tlsProvider = if (certificatesRaw.isEmpty()) {
                NullTlsProvider()
            } else {
                CertificateTlsProvider(context.applicationContext, certificatesRaw)
            }

        }
        // A SecurityException from the refresh is caught inside initAccountManager, so
        // installWorkers still runs afterwards.
        initAccountManager(context.applicationContext)
        installWorkers(context.applicationContext)
    }

    /**
     * When Play services is unavailable, the activity result is silently dropped.
     */
    fun onHandleSmsActivityResult(activity: Activity, activityResult: ActivityResult) {
        if (isSMSListenerSupported(activity)) {
            SSOAccountDependencies.smsService.value.handleResult(activity, activityResult)
        }
    }

    fun createIncomingSmsListener(activity: ComponentActivity): IncomingSmsListener? {
        if (isSMSListenerSupported(activity)) {
            return SSOAccountDependencies.smsService.value.createLauncher(activity)
        }
        return null
    }

    fun createIncomingSmsListenerBy(launcher: androidx.activity.result.ActivityResultLauncher<Intent>): IncomingSmsListener? {
        // The support check uses the stored context, so calling this before initialize makes
        // requireContext throw IllegalStateException instead of returning null.
        if (isSMSListenerSupported(requireContext())) {
            return SSOAccountDependencies.smsService.value.createRegistryLauncher(launcher)
        }
        return null
    }

    fun removeIncomingSmsListener(activity: Activity) {
        if (isSMSListenerSupported(activity)) {
            SSOAccountDependencies.smsService.value.bindActivity(activity)
        }
    }

    fun createIncomingSmsListener(fragment: Fragment): IncomingSmsListener? {
        // Like the launcher variant, this needs the stored context, and it throws if initialize
        // has not run.
        if (isSMSListenerSupported(requireContext())) {
            return SSOAccountDependencies.smsService.value.createFragmentLauncher(fragment)
        }
        return null
    }

    fun removeIncomingSmsListener(fragment: Fragment) {
        if (isSMSListenerSupported(requireContext())) {
            SSOAccountDependencies.smsService.value.bindFragment(fragment)
        }
    }

    /**
     * Unlike initialize, this always builds a new provider and overwrites the stored one, so a
     * later initialize keeps this choice.
     */
    fun getTLSProvider(context: Context, certificatesRaw: Array<Int>): TLSProvider = if (certificatesRaw.isEmpty()) {
        NullTlsProvider()
    } else {
        CertificateTlsProvider(context, certificatesRaw)
    }.also { SSOAccountDependencies.tlsProvider = it }

    fun setInternalHosts(hosts: Set<String>) {
        // Stores the given hosts in the excludedPackages field, replacing any earlier set.
        SSOAccountDependencies.excludedPackages = hosts
    }

    /**
     * Each call builds a new repository, but the use case and device id provider it gets come from
     * shared state.
     */
    fun getIdTokenRepository(): IdTokenRepository = IdTokenRepositoryImpl(
        SSOAccountDependencies.authRequestUseCase.value,
        SSOAccountDependencies.deviceIdProvider.value
    )

    /**
     * Only the account store comes from shared state; every other argument reaches SDKSSOImpl as
     * given.
     */
    fun getSdk(
        containerId: Int,
        repo: IdentityTokenRepository,
        listener: AuthFormListener,
        ssoSettings: SSOSettings,
    ): SDKSSO = SDKSSOImpl(containerId, repo, SSOAccountDependencies.accountStore.value, ssoSettings, listener)

    fun finishAuthorizationLog(clientId: String, state: String) {
        // networkRequester() returns a function, which is then called with an AuthEvent tagged
        // finishAuthorize.
        SSOAccountDependencies.networkRequester()(AuthEvent(clientId, state, "finishAuthorize"))
    }

    fun setEventListener(listener: SSOEventListener) {
        SSOAccountDependencies.eventPublisher.value.setListener(listener)
    }

    fun removeEventListener() {
        SSOAccountDependencies.eventPublisher.value.setListener(null)
    }

    /**
     * authority always replaces authHost. Scopes change only when at least one path segment is
     * passed, so setCustomAuthUrl("host") keeps the previous scopes.
     */
    fun setCustomAuthUrl(authority: String, vararg path: String) {
        SSOAccountDependencies.apply {
            authHost = authority
            if (path.isNotEmpty()) {
                scopes = arrayOf(*path)
            }
        }
    }

    fun setLogger(logger: SSOLogger) {
        SSOAccountDependencies.logger = logger
    }

    /**
     * A stub repository counts as having an account exactly when isAuthorized is true. For a
     * DefaultIdentityTokenRepository, its local account use case decides. Any other repository
     * type gives false.
     */
    fun hasAccount(tokenRepo: IdentityTokenRepository, isAuthorized: Boolean): Boolean {
        return tokenRepo is IdentityTokenRepositoryStub && isAuthorized
                || tokenRepo.let { it is DefaultIdentityTokenRepository && it.localUserAccountUseCase.hasAccount(isAuthorized) }
    }

    /**
     * A default config is filled in when initialize has not set one. A fresh repository is then
     * built and stored as the shared identityTokenRepository.
     */
    fun getRepository(): IdentityTokenRepository {
        if (SSOAccountDependencies.accountConfig == null) {
            SSOAccountDependencies.accountConfig = SSOAccountConfig()
        }
        return getRepositoryInternal()
    }

    /**
     * The SeamlessLoginService gets the shared token fetcher and null as its second argument.
     */
    fun getSeamlessLoginRepository(ssoSettings: SSOSettings, repo: IdentityTokenRepository): SeamlessLoginRepository =
        SeamlessLoginRepositoryImpl(
            SeamlessLoginService(SSOAccountDependencies.tokenFetcher.value, null),
            ssoSettings, repo)

    fun isSeamlessLoginEnabled(account: SSOAccount, clientId: String): Boolean {
        // The predicate reports whether seamless login is disabled, so a false result from test
        // means it is enabled.
        val disabled = SSOAccountDependencies.accountPredicate.value.test(account, clientId)
        return !disabled
    }

    internal fun addSmsListener(listener: SmsConsentManager.SmsListener) {
        SSOAccountDependencies.smsService.value.setListener(listener)
    }

    fun enableSeamlessLogin(account: SSOAccount, clientId: String) {
        SSOAccountDependencies.seamlessEnabler.value.accept(account, clientId)
    }

    fun disableSeamlessLogin(account: SSOAccount, clientId: String) {
        SSOAccountDependencies.seamlessDisabler.value.accept(account, clientId)
    }

    /**
     * On SecurityException, seamless login is switched off and the failure is logged with
     * signature details of the SSO apps. The unique work named UPLOAD_SSO_LOGS is then cancelled.
     */
    private fun initAccountManager(context: Context) {
        try {
            SSOAccountDependencies.run { refreshable.value.refresh() }
        } catch (e: SecurityException) {
            SSOAccountDependencies.isSeamlessEnabled = false
            logOnCreateAccountFailed(e)
            val workManager = WorkManagerImpl.getInstance(context)
            workManager.cancelUniqueWork("UPLOAD_SSO_LOGS")
        }
    }

    private fun logOnCreateAccountFailed(e: Exception) {
        // Each SSO app becomes one packageName:sha256:valid line, joined with CRLF. For example,
        // two apps give two lines under the apps sign info header.
        val appsSignaturesInfo = findAppsWithSso()
            .joinToString("\r\n") {
                "${it.packageName}:${it.sha256}:" +
                        AppSignatureUtils.isSignatureValid(requireContext(), it.packageName)
            }
        val errorMessage = "Error on create account, message: ${e.message}" +
                "\r\n apps sign info:\r\n$appsSignaturesInfo"
        SSOAccountDependencies.sdkLoggerValue.e("account_create_error", errorMessage)
    }

    private fun findAppsWithSso(): List<SSOApplicationInfo> = SSOAccountDependencies.appsProvider.value.provide()

    /**
     * A null versionName yields an empty string, and that string becomes clientId.
     */
    private fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    private fun getRepositoryInternal(): IdentityTokenRepository {
        val repository = SSOAccountDependencies.ssoAccountFactory.value.getAccountInfo()
        SSOAccountDependencies.identityTokenRepository = repository
        return repository
    }

    private fun installWorkers(context: Context) {
        UploadLogsWorker.UploadScheduler.schedule(context)
        SSOSignSyncWorker.SignSyncScheduler.scheduleSync(context)
        SSOAvatarUpdateWorker.AvatarSyncScheduler.schedule(context)
    }

    private fun isSMSListenerSupported(context: Context): Boolean {
        // Any result other than SUCCESS, including states that only require an update, counts as
        // unsupported.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    /**
     * This throws when no context has been stored yet, which happens when initialize has not been
     * called.
     */
    internal fun requireContext(): Context = SSOAccountDependencies.context
        ?: throw IllegalStateException("You should set context before, use setContext(context)")
}
