package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings2.JalnoTroSettingsStore

// Wraps each settings map emitted by the upstream flow into an JalnoTroSettingsStore.
public class GetJalnoTroSettingsFlowMap(
  private val upstream: Flow<Map<String, String>>,
) : Flow<JalnoTroSettingsStore> {
  /**
   * Each collect re-collects upstream and maps every emitted map; nothing is cached between
   * collectors.
   */
  public override suspend fun collect(collector: FlowCollector<JalnoTroSettingsStore>) = upstream.collect(
    GetJalnoTroSettingsFlowMapCollector(collector)
  )
}
