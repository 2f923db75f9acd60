package ru.jalnotro.main.feature.about.presentation

import analytics.RecordShowScreenUseCase
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appversion.GetVersionUseCase
import buildinfo.AppVersion
import domain.GetDefaultEmailBodyUseCase
import domain.RestartAppUseCase
import domain.SendLogsUseCase
import domain.ToggleLoginByEmailUseCase
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import io.AboutEvent
import io.VersionLabel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.RecordShowScreenUseCaseImpl
import ru.jalnotro.common.domain.usecase.RestartAppUseCaseImpl
import ru.jalnotro.core.domain.SupportEmailProvider
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.common.domain.usecase.ShareLogsUseCase
import ru.jalnotro.storage.domain.usecase.login.ToggleLoginByEmailUseCaseImpl
import ru.jalnotro.storage.domain.usecase.logs.GetLogsUseCaseDeps
import ru.jalnotro.storage.domain.usecase.logs.GetTimberLogsDeps
import ru.jalnotro.user.domain.usecase.GetDefaultEmailBodyUseCaseImpl
import ru.jalnotro.user.domain.usecase.GetSupportEmailUseCase

class AboutViewModel(
  getVersionUseCase: GetVersionUseCase,
  getLogsUseCase: GetLogsUseCaseDeps,
  recordShowScreenUseCase: RecordShowScreenUseCaseImpl,
  getSupportEmailUseCase: GetSupportEmailUseCase,
  getDefaultEmailBodyUseCase: GetDefaultEmailBodyUseCaseImpl,
  getTimberLogsUseCase: GetTimberLogsDeps,
  shareLogsUseCase: ShareLogsUseCase,
  toggleLoginByEmailUseCase: ToggleLoginByEmailUseCaseImpl,
  restartAppUseCase: RestartAppUseCaseImpl,
) : ViewModel() {
  /**
   * Constructor arguments are re-exposed through their interface types; the event collector reads
   * shareLogsUseCase and restartAppUseCase from these properties.
   */
  val logsUseCase: GetLogsUseCaseDeps = getLogsUseCase
  val recordShowScreenUseCase: RecordShowScreenUseCase = recordShowScreenUseCase
  val supportEmailUseCase: SupportEmailProvider = getSupportEmailUseCase
  val defaultEmailBodyUseCase: GetDefaultEmailBodyUseCase = getDefaultEmailBodyUseCase
  val timberLogsUseCase: GetTimberLogsDeps = getTimberLogsUseCase
  val shareLogsUseCase: SendLogsUseCase = shareLogsUseCase
  val toggleLoginByEmailUseCase: ToggleLoginByEmailUseCase = toggleLoginByEmailUseCase
  val restartAppUseCase: RestartAppUseCase = restartAppUseCase

  val versionState: StateFlow<VersionLabel>

  val events =
    ChannelFlowHolder<AboutEvent>()
  val eventFlow = events.asFlow()

  // Combines the support address and both log files into a single send-email event.
  fun onIconLongClick() {
    viewModelScope.launch {
      // combine waits until all three flows have emitted at least once, then sends a new SendEmail
      // event each time any of them emits again.
      combine(
        supportEmailUseCase.getSupportEmail(),
        logsUseCase(),
        timberLogsUseCase(),
      ) { email: String, logs: Uri, timberLogs: Uri ->
        val body = defaultEmailBodyUseCase.buildEmailBody(null)
        setValue(
          events,
          AboutEvent.SendEmail(listOf(logs, timberLogs), email, body),
        )
      }.collect()
    }
  }

  fun onShow() {
    viewModelScope.launch {
      // Recorded on every onShow call, not once per ViewModel.
      recordShowScreenUseCase.showScreen(ScreenName.About)
    }
  }

  fun onVersionGestureExecuted() {
    viewModelScope.launch {
      // The message bar shows whatever value the toggle returns.
      val loginByEmail = toggleLoginByEmailUseCase.toggleLoginByEmail()
      setValue(events, AboutEvent.LoginByEmail(loginByEmail))
    }
  }

  init {
    val version = AppVersion()
    // The label is fixed at construction. For example, versionName "1.2" and versionCode 34 give
    // "1.2 (34)".
    versionState = MutableStateFlow(
      VersionLabel(
        "${version.versionName} (${version.versionCode})",
      ),
    ).asStateFlow()
  }
}
