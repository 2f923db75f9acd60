/*
 * Turns about-screen events into fragment-side actions. A send-email event becomes a
 * multi-attachment send intent shown through a chooser. A login-by-email event shows a message bar
 * that offers an app restart. Both branches read the use cases they need from fragment.viewModel
 * each time an event arrives, so they share that view model's state.
 */
package ru.jalnotro.main.feature.about.presentation

import android.content.Intent
import io.AboutEvent
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import ru.jalnotro.main.common.domain.usecase.ShareLogsUseCaseImpl
import ru.jalnotro.views.presentation.views.msg.MsgBar
import timber.log.Timber

class AboutEventCollector<T>(val fragment: AboutFragment) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Every emitted value must be an AboutEvent, because any other type throws ClassCastException
    // at this cast.
    when (val event = value as AboutEvent) {
      is AboutEvent.SendEmail -> {
        val viewModel = fragment.viewModel
        val subject = fragment.getString(R.string.profile_need_help)
        // The chooser is started from this implementation's context, so the view model's
        // share-logs use case must be exactly this class or the cast throws.
        val shareLogsUseCase = viewModel.shareLogsUseCase as ShareLogsUseCaseImpl
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(event.email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, event.body)
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(event.attachments))
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        val context = shareLogsUseCase.context
        val chooser = Intent.createChooser(intent, context.getString(R.string.common_send_email_with))
        // Both the intent and the chooser carry the new-task flag, which lets startActivity run
        // from a context that may not be an Activity.
        chooser?.let { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or it.flags }
        // A failure to start, such as no app handling the intent, is only logged and never reaches
        // the collector's caller.
        runCatching { context.startActivity(chooser) }
          .exceptionOrNull()
          ?.let { Timber.e(it, "Failed to open email application") }
      }

      is AboutEvent.LoginByEmail -> {
        val enabled = event.enabled
        // If no message bar can be created from the fragment's view, the toggle result is dropped
        // without any feedback.
        val msgBar = MsgBar.createOrNull(fragment.view)
        if (msgBar != null) {
          val textRes = if (enabled) R.string.common_login_by_email_enabled else R.string.common_login_by_email_disabled
          msgBar.msgBarView.setText(textRes)
          msgBar.setDescription(R.string.common_restart_to_activate)
          msgBar.setAction(msgBar.context.getString(R.string.common_restart)) {
            fragment.viewModel.restartAppUseCase.restartApp()
          }
          msgBar.duration = 10000
          msgBar.show()
        }
      }
    }
  }
}
