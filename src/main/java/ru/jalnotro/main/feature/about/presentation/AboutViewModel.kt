/*
 * Holds the about screen's state and one-shot events. The version label is built once during
 * construction and exposed as a read-only StateFlow. Each gesture handler launches a coroutine in
 * viewModelScope. Those coroutines call the use cases and push AboutEvent values into events, and
 * AboutEventCollector consumes them through eventFlow. The use cases are republished as public
 * fields so that the collector can reach the share-logs and restart use cases.
 */
package ru.jalnotro.main.feature.about.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appversion.GetVersionUseCase
import mm.RestartAppUseCase
import userusecase.GetDefaultEmailBodyUseCase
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
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.common.domain.usecase.AppRestarter
import ru.jalnotro.core.domain.SupportEmailProvider
import ru.jalnotro.core.entity.ScreenName
import mm.ShareLogsUseCase
import ru.jalnotro.main.common.domain.usecase.ShareLogsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.login.ToggleLoginByEmailUseCaseImpl
import ru.jalnotro.storage.domain.usecase.logs.GetLogsUseCaseDeps
import ru.jalnotro.storage.domain.usecase.logs.GetTimberLogsDeps
import ru.jalnotro.user.domain.usecase.GetDefaultEmailBodyUseCaseImpl
import ru.jalnotro.user.domain.usecase.GetSupportEmailUseCase

internal class AboutViewModel(
  private val getVersionUseCase: GetVersionUseCase,
  getLogsUseCase: GetLogsUseCaseDeps,
  recordShowScreenUseCase: AnalyticsManagerUseCase,
  getSupportEmailUseCase: GetSupportEmailUseCase,
  getDefaultEmailBodyUseCase: GetDefaultEmailBodyUseCaseImpl,
  getTimberLogsUseCase: GetTimberLogsDeps,
  shareLogsUseCase: ShareLogsUseCaseImpl,
  toggleLoginByEmailUseCase: ToggleLoginByEmailUseCaseImpl,
  restartAppUseCase: AppRestarter,
) : ViewModel() {
  /**
   * These fields expose constructor arguments under their interface types. The collector still
   * casts shareLogsUseCase back to ShareLogsUseCaseImpl to get its context.
   */
  val logsUseCase: GetLogsUseCaseDeps = getLogsUseCase
  val recordShowScreenUseCase: AnalyticsManagerUseCase = recordShowScreenUseCase
  val supportEmailUseCase: SupportEmailProvider = getSupportEmailUseCase
  val defaultEmailBodyUseCase: GetDefaultEmailBodyUseCase = getDefaultEmailBodyUseCase
  val timberLogsUseCase: GetTimberLogsDeps = getTimberLogsUseCase
  val shareLogsUseCase: ShareLogsUseCase = shareLogsUseCase
  val toggleLoginByEmailUseCase: ToggleLoginByEmailUseCase = toggleLoginByEmailUseCase
  val restartAppUseCase: RestartAppUseCase = restartAppUseCase

  /**
   * Assigned only in init, which runs after the property initializers above it.
   */
  val versionState: StateFlow<VersionLabel>

  val events =
    ChannelFlowHolder<AboutEvent>()
  val eventFlow = events.asFlow()

  // Combines the support address and both log files into a single send-email event.
  fun onIconLongClick() {
    viewModelScope.launch {
      // combine emits only after all three flows have produced a value, and again whenever any of
      // them emits. Each such emission sends another SendEmail event. Each long click launches a
      // new collecting coroutine, which lives until the flows complete or the scope is cancelled.
      combine(
        supportEmailUseCase.getSupportEmail(),
        logsUseCase(),
        timberLogsUseCase(),
      ) { email: String, logs: Uri?, timberLogs: Uri ->
        val body = defaultEmailBodyUseCase.invoke(null)
        // listOfNotNull drops a missing app log. For example, if logs is null, the attachments
        // list holds only the Timber log Uri.
        events.setValue(AboutEvent.SendEmail(listOfNotNull(logs, timberLogs), email, body))
      }.collect()
    }
  }

  fun onShow() {
    viewModelScope.launch {
      // Analytics records a screen show on every call, so repeated calls are recorded repeatedly.
      recordShowScreenUseCase.showScreen(ScreenName.About)
    }
  }

  fun onVersionGestureExecuted() {
    viewModelScope.launch {
      // The toggle's return value becomes the event's enabled flag, which selects the enabled or
      // disabled message in the collector.
      val loginByEmail = toggleLoginByEmailUseCase.toggleLoginByEmail()
      events.setValue(AboutEvent.LoginByEmail(loginByEmail))
    }
  }

  init {
    // For example, versionName 1.2.0 with versionCode 42 gives the label "1.2.0 (42)". Only the
    // read-only view is kept, so the label never changes afterwards.
    val version = getVersionUseCase()
    versionState = MutableStateFlow(
      VersionLabel(
        "${version.versionName} (${version.versionCode})",
      ),
    ).asStateFlow()
  }
}
