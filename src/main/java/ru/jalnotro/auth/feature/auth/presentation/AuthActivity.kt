/*
 * Hosts the auth screens: it prepares the view model, forwards its events to AuthStateCollector
 * while started, and swaps fragments in the root container. Back presses pop the fragment back
 * stack and finish the activity once it is empty, and finishing suppresses the exit animation.
 */
package ru.jalnotro.auth.feature.auth.presentation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.lockPortraitOrientation

/** Auth activity class. */
public class AuthActivity : BaseAuthActivity() {

  private val viewModel: AuthViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Orientation and theme are set before super.onCreate so the window is created with them.
    lockPortraitOrientation()
    setTheme(R.style.Theme_App_Transparent)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_auth_stub)

    with(viewModel) {
      pendingState = packageName
      initialized = false
    }
    // Collection runs only while the activity is at least started and suspends when it stops.
    lifecycleScope.launchWhenStarted { viewModel.eventsFlow.collect(AuthStateCollector(this@AuthActivity)) }

    val callback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {

          override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
              supportFragmentManager.popBackStack()
            } else {
              finish()
            }
          }
        }
    onBackPressedDispatcher.addCallback(callback)
  }

  override fun onResume() {
    super.onResume()
    with(viewModel) {
      sessionRequested = true
      authService?.cancelTimeout()
    }
  }

  public override fun finish() {
    super.finish()
    // Zero animation resources make the activity close without a transition.
    overridePendingTransition(0, 0)
  }

  internal fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
    supportFragmentManager.commit {
      replace(R.id.root, fragment, null)
      if (addToBackStack) {
        // The fragment's class name labels its back stack entry.
        addToBackStack(fragment::class.java.name)
      }
    }
  }
}
