/*
 * Hosts the SSO sign-in form and hands its outcome to the activity-scoped AuthViewModel. When the
 * view is created, it binds the form and records init and redirect analytics. It then starts
 * listening for incoming SMS, initializes the form with the injected token repository and
 * settings, and starts authorization for the optional msisdn argument. A success goes to
 * onAuthResult. An error is shown in a dialog and, once that is dismissed, reported to the bound
 * service as a failed selection before Finish is emitted. onDestroyView undoes the form and SMS
 * setup and drops the binding.
 */
package ru.jalnotro.auth.feature.auth.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.action.createEvent
import ui.sso.SSOAuthFormBinding
import app.domain.price.setValue
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import javax.inject.Provider
import mm.ErrorLogger
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.entity.ScreenName
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.sms.IncomingSmsListener
import ru.telvolin.sso.view.SSOAuthForm

/**
 * The injected fields below are lateinit, so injection must happen before onViewCreated reads
 * them.
 */
class AuthFragment : BaseAuthFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through a safe
     * call.
     */
    private var binding: SSOAuthFormBinding? = null
    private var smsListener: IncomingSmsListener? = null
    /**
     * Shared with the host activity, so the service binding and the event stream outlive this
     * fragment's view.
     */
    private val viewModel: AuthViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view must contain the form with this ID, or view creation fails with the
        // resource name in the message.
        val authForm = ViewBindings.findChildViewById<SSOAuthForm>(view, R.id.authForm)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.authForm))
            )
        binding = SSOAuthFormBinding(view as CoordinatorLayout, authForm)
        viewModel.recordInit(ssoSettings.state, ssoSettings.redirectUrl)
        smsListener = SDKSSOProvider.createIncomingSmsListener(this)
        smsListener?.launch(requireActivity())
        val msisdn = arguments?.getString("ru.jalnotro.auth.feature.auth.presentation.msisdn")
        // A missing or blank msisdn means the form runs as a full screen, otherwise as a popup;
        // only the analytics location field depends on this.
        val isScreen = msisdn.isNullOrBlank()
        val state = ssoSettings.state
        val location = if (isScreen) "screen" else "popup"
        val redirectEventUseCase = viewModel.recordMtsIdRedirectEventUseCase
        // Analytics failures are swallowed so they cannot stop the form from starting.
        runCatching {
            redirectEventUseCase.analyticsManager.handle(
                AnalyticsEventName.MTCID_REDIRECT.createEvent(
                    screenName = ScreenName.Auth,
                    customOptions = mapOf("state" to state, "location" to location),
                )
            )
        }
        binding?.ssoAuthForm?.initialize(
            identityTokenRepository.get(),
            object : AuthFormListener {

                override fun onAuthSuccess(result: AuthResult) {
                    viewModel.onAuthResult(
                        authResult = result,
                        initialState = ssoSettings.state,
                        trackCallback = true,
                    )
                }

                override fun onAuthError(e: Exception) {
                    logError.log("Failed to auth", "AUTH", e)
                    // The dialog is null when the fragment has no context, which routes to the
                    // immediate-failure branch below.
                    val dialog = context?.let {
                        MaterialAlertDialogBuilder(it)
                            .setMessage(R.string.msg_service_not_available)
                            .setPositiveButton(R.string.common_understand, null)
                            .setOnDismissListener {
                                // These are the same three steps as the no-context branch. Marking
                                // auth done keeps onCleared from reporting the activity as
                                // destroyed; the service then learns the selection failed, and
                                // Finish closes the flow.
                                viewModel.authorizationCompleted = true
                                viewModel.authService?.onUserSelectFailed(e)
                                viewModel.events.setValue(AuthEvent.Finish)
                            }
                            .setCancelable(true)
                            .create()
                            .also(Dialog::show)
                    }
                    // Without a context to show the error, auth is finished as failed right away
                    if (dialog == null) {
                        viewModel.authorizationCompleted = true
                        viewModel.authService?.onUserSelectFailed(e)
                        viewModel.events.setValue(AuthEvent.Finish)
                    }
                }
            },
            ssoSettings,
        )
        // Authorization starts only after initialize, so the listener and settings are already in
        // place; a null msisdn is passed through unchanged.
        binding?.ssoAuthForm?.authorize(msisdn)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.ssoAuthForm?.clear()
        // requireActivity is still valid here because the fragment stays attached during
        // onDestroyView.
        SDKSSOProvider.removeIncomingSmsListener(requireActivity())
        binding = null
    }

    @Inject
    lateinit var ssoSettings: SSOSettings

    @Inject
    lateinit var identityTokenRepository: Provider<IdentityTokenRepository>

    @Inject
    lateinit var logError: ErrorLogger
}
