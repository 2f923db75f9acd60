/*
 * Turns each AuthEvent into an action on AuthActivity: finishing it, showing the auth or account
 * selection fragment, or setting an OK result.
 */
package ru.jalnotro.auth.feature.auth.presentation

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateCollector(private val activity: AuthActivity) : FlowCollector<AuthEvent> {

  override suspend fun emit(value: AuthEvent) {
    when (value) {
      AuthEvent.Finish -> activity.finish()
      is AuthEvent.ShowAuthScreen -> {
        val args = bundleOf("ru.jalnotro.auth.feature.auth.presentation.msisdn" to value.msisdn)
        // The auth screen joins the back stack only when adding another user, so back then returns
        // to the prior fragment.
        AuthFragment().apply { arguments = args }
            .also { activity.showFragment(it, value.isAddAnotherUser) }
      }
      AuthEvent.ShowAccountSelection -> activity.showFragment(SelectFragment(), false)
      is AuthEvent.SetResult -> {
        val bundle = value.authResult
        val activityResult = Intent().apply { putExtra("result", bundle) }
        // Setting the result does not close the activity; that happens on a Finish event or back
        // press.
        activity.setResult(Activity.RESULT_OK, activityResult)
      }
    }
  }
}
