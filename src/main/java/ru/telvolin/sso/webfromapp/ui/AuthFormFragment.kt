/*
 * Hosts the SSOAuthForm screen and runs it for the msisdn passed in the fragment arguments. The
 * SMS listener is created with the fragment and started once the view exists. Next the form is
 * initialized from the host activity's dependencies and authorization begins. onDestroy clears the
 * form and unregisters the listener.
 */
package ru.telvolin.sso.webfromapp.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.telvolin.sso.R
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.sms.IncomingSmsListener
import ru.telvolin.sso.view.SSOAuthForm

class AuthFormFragment : Fragment(R.layout.sdk_sso_fragment_auth) {

    /**
     * Read on first access. It is null if there are no arguments or no "arg_msisdn" key.
     */
    private val msisdn by lazy {
        arguments?.getString("arg_msisdn")
    }

    /**
     * Created during construction, before onCreate, because it is a property initializer.
     */
    private var smsListener: IncomingSmsListener? = SDKSSOProvider.createIncomingSmsListener(this)
    private var authForm: SSOAuthForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner, so the dispatcher removes this callback when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            BackPressCallback(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        authForm?.clear()
        authForm = null

        SDKSSOProvider.removeIncomingSmsListener(this)
        smsListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the layout has no sso_auth_form view.
        authForm = view.requireViewById(R.id.sso_auth_form)
        smsListener?.launch(requireActivity())
        // The host activity must implement WebFromAppDependencies, or these casts throw
        // ClassCastException.
        authForm?.initialize(
            (requireActivity() as WebFromAppDependencies).identityTokenRepository,
            (requireActivity() as WebFromAppDependencies).authFormListener,
            (requireActivity() as WebFromAppDependencies).settings
        )
        // Called after initialize, and msisdn may be null here.
        authForm?.authorize(msisdn)
    }
}
