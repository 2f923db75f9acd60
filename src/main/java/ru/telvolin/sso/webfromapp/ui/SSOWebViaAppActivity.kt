/*
 * Handles a deep link whose challenge query parameter starts an authorization flow. onCreate
 * checks the parameter, sets the shared context and builds an AuthViewModel, whose uiState
 * observer chooses the fragment in sso_container or closes the activity. The activity also
 * supplies its fragments with a lazily built token repository, settings, view dependencies and
 * dialog callbacks. The stateRestored flag links onCreate and the observer, so a state redelivered
 * after recreation does not replace restored fragments.
 */
package ru.telvolin.sso.webfromapp.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.UUID
import ru.telvolin.sso.R
import ru.telvolin.sso.account.DefaultIdentityTokenRepository
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.SSOAccountConfig
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.FormTheme
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.metrica.EventPublisher
import ru.telvolin.sso.usecases.AccountUseCaseImpl
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.view.DependenciesProvider
import ru.telvolin.sso.view.ViewDependencies
import ru.telvolin.sso.view.bottomdialog.AccountDialogListener
import ru.telvolin.sso.webfromapp.usecases.ChallengeUseCase
import ru.telvolin.sso.webfromapp.usecases.LocalAccountStore
import ru.telvolin.sso.webfromapp.usecases.NoOpAccountMigrator
import ru.telvolin.sso.webfromapp.usecases.SelectAccountUseCase
import ru.telvolin.sso.webfromapp.usecases.StubIdTokenUseCase
import ru.telvolin.sso.webfromapp.usecases.TokenCheckStub

/**
 * Activity opened by a deep link carrying a challenge; validates it and shows the SDK's
 * account forms for it.
 */
internal class SSOWebViaAppActivity : AppCompatActivity(),
    WebFromAppDependencies,
    DependenciesProvider,
    FragmentHost {

    /**
     * Assigned only in initViewModel, which onCreate never reaches when the challenge is missing
     * or blank; the activity then finishes without it being set.
     */
    internal lateinit var viewModel: AuthViewModel
    private lateinit var progress: ProgressBar
    /**
     * Set in onCreate when a recreated activity finds a state already held, and cleared by the
     * observer on its first delivery, so only that one delivery skips showing a fragment.
     */
    private var stateRestored = false

    /**
     * Constructed together with the activity, so SSOAccountDependencies.sdkEventListener runs before
     * onCreate assigns SSOAccountDependencies.context.
     */
    private val accountConfig = SSOAccountConfig(false, true, true)
    internal val eventPublisher = EventPublisher(LocalAccountStore(), SSOAccountDependencies.sdkEventListener)

    /**
     * Built on first request, so its SSOAccountDependencies values are read at that moment rather
     * than when the activity is constructed.
     */
    private val tokenRepository: IdentityTokenRepository by lazy {
        DefaultIdentityTokenRepository(
            AccountUseCaseImpl(SSOAccountDependencies.accountStorage.value, accountConfig, SSOAccountDependencies.dataRepository.value),
            SSOAccountDependencies.deviceIdProvider.value,
            TokenCheckStub(),
            NoOpAccountMigrator(),
            LocalAccountStore(),
            StubIdTokenUseCase(),
            eventPublisher,
            SSOAccountDependencies.logger,
        )
    }

    /**
     * Built once per activity instance: the fourth argument is a fresh random UUID, and the theme
     * reflects night mode at first access and is not recomputed later.
     */
    private val ssoSettings: SSOSettings by lazy {
        val isDark = isDarkTheme(applicationContext)
        SSOSettings(
            "CLIENT_ID_PLACEHOLDER",
            "https://redirect.example/callback",
            defaultFields,
            UUID.randomUUID().toString(),
            if (isDark) FormTheme.DARK else FormTheme.LIGHT,
        )
    }

    private val viewDependencies: ViewDependencies by lazy { ActivityAuthDependencies(this) }

    /**
     * onAuthSuccess treats the code "auth_code_stub" as the end of the flow; any other result
     * hands its account to the view model for selection.
     */
    private val accountDialogCallbacks = object : AccountDialogListener {
        override fun onAuthSuccess(authResult: AuthResult) {
            if (authResult.code == "auth_code_stub") {
                closeActivity()
            } else {
                viewModel.selectAccount(authResult.account)
            }
        }

        override fun onCancel() = closeActivity()
        override fun onError(t: Throwable) = closeActivity()
        // The no-argument call in onAccountRemoved relies on a default value declared by the
        // interface, since an override cannot declare its own.
        override fun onAddAccount(msisdn: String?) {
            showFragment(AuthFormFragment().apply {
                arguments = Bundle().apply { putString("arg_msisdn", msisdn) }
            })
        }

        override fun onAccountRemoved(accounts: List<SSOAccount>) {
            // The passed list is ignored and the repository is queried again; when it has no
            // accounts left, the add-account form is shown.
            val remaining = tokenRepository.getAccounts()
            if (remaining.isEmpty()) onAddAccount()
        }
    }

    override fun getIdentityTokenRepository(): IdentityTokenRepository = tokenRepository

    override fun getSettings(): SSOSettings = ssoSettings
    override fun getDependencies(): ViewDependencies = viewDependencies
    /**
     * A new listener bound to this activity is created on every call.
     */
    override fun getAuthFormListener(): AuthFormListener = ActivityAuthFormListener(this)
    override fun getAccountDialogCallbacks(): AccountDialogListener = accountDialogCallbacks

    /**
     * replace removes whatever fragment holds sso_container, so one screen shows at a time; commit
     * runs asynchronously and throws if called after state has been saved.
     */
    override fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.sso_container, fragment, null)
            .setReorderingAllowed(true)
            .commit()
    }

    internal fun closeActivity() {
        // Ends the activity and also removes its task, not just this screen.
        finishAndRemoveTask()
    }

    private fun isDarkTheme(context: Context): Boolean {
        // uiMode packs several fields; masking keeps only the night bits, so UI_MODE_NIGHT_YES
        // combined with UI_MODE_TYPE_NORMAL masks to UI_MODE_NIGHT_YES and yields true.
        val currentNightMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    private fun initViewModel(challenge: String) {
        val selectAccountUseCase = SelectAccountUseCase(SSOAccountDependencies.webAppBridge.value, SSOAccountDependencies.deviceIdProvider.value)
        val challengeUseCase = ChallengeUseCase(SSOAccountDependencies.webAppBridge.value)
        val factory = AuthViewModel.AuthViewModelFactory(
            selectAccountUseCase, challengeUseCase, SSOAccountDependencies.executor.value, challenge
        )
        // ViewModelProvider returns the instance retained across recreation, so the factory and
        // its challenge take effect only on first creation.
        viewModel = ViewModelProvider(this, factory)[AuthViewModel::class.java]
        viewModel.uiState.observe(this) { state ->
            // After recreation the first state is a redelivery; the restored fragments stay as they are.
            val redelivered = stateRestored
            stateRestored = false
            when (state) {
                is UiState.Loading -> if (!redelivered) showFragment(AuthFormFragment().apply {
                    arguments = Bundle().apply { putString("arg_msisdn", null) }
                })
                is UiState.Success -> {
                    // Hidden even on redelivery, because the recreated layout is fresh and
                    // onCreate shows progress only on first creation.
                    progress.visibility = View.GONE
                    if (!redelivered) showFragment(SsoMainFragment().apply {
                        arguments = Bundle().apply { putBoolean("arg_is_back_pressed", false) }
                    })
                }
                is UiState.Idle -> closeActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_sso_activity_seamless)
        progress = findViewById(R.id.progress)

        // For a URI ending in ?challenge=abc this yields "abc"; an absent, empty or
        // whitespace-only value ends the activity.
        val challenge = intent.data?.getQueryParameter("challenge")
        if (challenge.isNullOrBlank()) {
            // Without a challenge there is nothing to authorize.
            finishAndRemoveTask()
            return
        }
        // Assigned before initViewModel builds its use cases from SSOAccountDependencies.
        SSOAccountDependencies.context = applicationContext
        initViewModel(challenge)
        // Only a state the retained LiveData already holds is redelivered; a later one is new.
        stateRestored = savedInstanceState != null && viewModel.uiState.value != null

        // validateChallenge runs only on first creation; after recreation, the retained view model
        // keeps its ongoing work and state.
        if (savedInstanceState == null) {
            progress.visibility = View.VISIBLE
            viewModel.validateChallenge()
        }
    }

    /**
     * Only forwards to the superclass, so the theme already fixed in ssoSettings does not change
     * here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        @JvmField
        val defaultFields = arrayOf("phone")
    }
}
