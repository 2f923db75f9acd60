/*
 * This is a transparent activity locked to portrait that hosts the sign-in flow. It stores an app
 * id from the launching intent in AuthViewModel, then collects the view model's event flow. Each
 * AuthEvent becomes a fragment replacement, a RESULT_OK intent or finishing. SelectFragment
 * reaches the same AuthViewModel through activityViewModels, so its events drive this activity.
 * Back presses pop the fragment back stack first and finish the activity only when the stack is
 * empty.
 */
package ru.jalnotro.auth.feature.auth.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.lockPortraitOrientation

class SdkAuthActivity : BaseAuthActivity() {

    companion object {
        /**
         * This is the argument key that carries ShowAuthScreen's phone number into AuthFragment.
         */
        const val MSISDN = "ru.jalnotro.auth.feature.auth.presentation.msisdn"
        /**
         * This intent extra is read in onCreate, and its value becomes the view model's
         * pendingState.
         */
        const val APP_ID = "ru.jalnotro.auth.feature.auth.presentation.app.id"
    }

    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        lockPortraitOrientation()

        // The theme is set before super.onCreate so it takes effect when the window is created.
        setTheme(R.style.Theme_App_Transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_stub)

        val extras = intent.extras
        if (extras != null) {
            val appId = extras.getString(APP_ID)
            // Without an app id, pendingState and initialized keep the values they already have in
            // the view model.
            if (appId != null) {
                viewModel.pendingState = appId
                viewModel.initialized = false
            }
        }

        // Collection runs only while the lifecycle is at least CREATED, and each event is handed
        // to a StateCollector bound to this activity.
        lifecycleScope.launchWhenCreated {
            viewModel.eventsFlow.collect(StateCollector(this@SdkAuthActivity))
        }

        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    with(supportFragmentManager) {
                        // Back first undoes fragments that were added with addToBackStack; only an
                        // empty stack closes the activity.
                        if (backStackEntryCount > 0) {
                            popBackStack()
                            return
                        }
                    }

                    finish()
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume. It flags that a session was requested and cancels the auth
        // service's timeout if a service is present.
        viewModel.sessionRequested = true
        viewModel.authService?.cancelTimeout()
    }

    private fun replaceFragment(fragment: Fragment, needToAddToStackWithName: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.root, fragment)
            if (needToAddToStackWithName) {
                // The class name is the entry name. Only ShowAuthScreen with isAddAnotherUser
                // passes true, so back from that screen pops to the previous fragment instead of
                // finishing.
                addToBackStack(fragment::class.java.name)
            }
        }.commit()
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the transparent activity without a transition.
        overridePendingTransition(0, 0)
    }

    class StateCollector(private val activity: SdkAuthActivity) : FlowCollector<AuthEvent> {
        override suspend fun emit(value: AuthEvent) {
            when (value) {
                is AuthEvent.ShowAccountSelection -> {
                    activity.replaceFragment(
                        fragment = SelectFragment(),
                        needToAddToStackWithName = false
                    )
                }
                is AuthEvent.ShowAuthScreen -> {
                    // A null msisdn is still stored under MSISDN in the bundle.
                    val fragment = AuthFragment().apply {
                        arguments = bundleOf(
                            MSISDN to value.msisdn,
                        )
                    }

                    activity.replaceFragment(
                        fragment = fragment,
                        needToAddToStackWithName = value.isAddAnotherUser
                    )
                }
                is AuthEvent.SetResult -> {
                    val intent = Intent().apply {
                        putExtra("result", value.authResult)
                    }
                    // This only sets the result. The activity stays open until a Finish event
                    // arrives.
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                is AuthEvent.Finish -> {
                    activity.finish()
                }
            }
        }
    }
}
