/*
 * Hosts the SSO authorization form inside a fragment. The factory stores an MSISDN and an optional
 * URL as arguments. onViewCreated starts the SMS listener and wires the form to the repository,
 * listener and settings held in SSOAccountDependencies. It then opens the URL or starts
 * authorization. The back-press callback lives from onAttach to onDetach, while the form and SMS
 * listener are released in onDestroyView.
 */
package ru.telvolin.sso.ssobox

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import ru.telvolin.sso.R
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.sms.IncomingSmsListener
import ru.telvolin.sso.view.SSOAuthForm
import ru.telvolin.sso.view.configureWebViewOnBackPressHandler

internal class LoginFragment : Fragment(R.layout.sdk_sso_layout_passp_auth) {
    private var authForm: SSOAuthForm? = null
    /**
     * Created together with the fragment instance, before any view exists; it is launched only in
     * onViewCreated.
     */
    private var incomingSmsListener: IncomingSmsListener? = SDKSSOProvider.createIncomingSmsListener(this)
    private var onBackPressCallback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach and removed in onDetach, so it outlives view recreation; the
        // handler forwards to the activity's back press only while an activity is attached.
        onBackPressCallback = configureWebViewOnBackPressHandler {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        authForm?.clear()
        authForm = null
        SDKSSOProvider.removeIncomingSmsListener(this)
        incomingSmsListener = null
    }

    override fun onDetach() {
        super.onDetach()
        onBackPressCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity = requireActivity()
        incomingSmsListener?.launch(hostActivity)
        authForm = view.requireViewById<SSOAuthForm>(R.id.authFormInternalUseOnly).apply {
            // Once the form reports auth processing, SMS listening is dropped early; onDestroyView
            // makes the same removal call later.
            setOnAuthProcessingListener { SDKSSOProvider.removeIncomingSmsListener(this@LoginFragment) }
            // Each checkNotNull throws IllegalStateException when its value is null; the
            // SDKSSOImpl constructor fills all three, so this fragment must not be shown before
            // such an instance exists.
            val repository = checkNotNull(SSOAccountDependencies.identityTokenRepository) {
                "IdentityTokenRepository not initialized"
            }
            val listener = checkNotNull(SSOAccountDependencies.authFormListener) {
                "IdentityTokenRepository not initialized"
            }
            val settings = checkNotNull(SSOAccountDependencies.settings) {
                "SSOSettings not initialized"
            }
            initialize(repository, listener, settings)
            // The plugin and timeout are optional and are applied only after setWebViewPlugin or
            // setTimeOut has stored them.
            SSOAccountDependencies.webViewPlugIn?.let { setWebViewPlugin(it) }
            SSOAccountDependencies.lastUpdateTime?.let { setTimeOut(it) }
        }
        val url: String? = arguments?.getString(ARG_URL)
        // A non-null URL is opened directly. With no URL the form authorizes with the MSISDN
        // argument, which may also be null, since showAuthScreen() passes neither.
        url?.let { authForm?.openUrl(it) } ?: run {
            authForm?.authorize(arguments?.getString(ARG_MSISDN))
        }
    }

    companion object {
        private const val ARG_MSISDN = "arg_sso_msisdn"
        private const val ARG_URL = "arg_sso_url"

        fun createInstance(msisdn: String?, url: String? = null): LoginFragment =
            LoginFragment().also {
                it.arguments = Bundle().apply {
                    putString(ARG_MSISDN, msisdn)
                    putString(ARG_URL, url)
                }
            }
    }
}
