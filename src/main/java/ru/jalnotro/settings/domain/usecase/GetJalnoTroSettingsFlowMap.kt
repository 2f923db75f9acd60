package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.JalnoTroSettings

// Wraps each settings map emitted by the upstream flow into an JalnoTroSettings.
public class GetJalnoTroSettingsFlowMap(
  private val upstream: Flow<Map<String, String>>,
) : Flow<JalnoTroSettings> {
  /**
   * Each collect re-collects upstream and maps every emitted map; nothing is cached between
   * collectors.
   */
  public override suspend fun collect(collector: FlowCollector<JalnoTroSettings>) = upstream.collect(
    GetJalnoTroSettingsFlowMapCollector(collector)
  )
}
