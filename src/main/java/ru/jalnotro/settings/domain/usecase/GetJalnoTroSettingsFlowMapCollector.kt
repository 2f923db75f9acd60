package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import app.settings2.JalnoTroSettingsStore

public class GetJalnoTroSettingsFlowMapCollector(
  private val downstream: FlowCollector<JalnoTroSettingsStore>,
) : FlowCollector<Map<String, String>> {
  /**
   * One new store per upstream map, in upstream order; upstream errors propagate unchanged.
   */
  public override suspend fun emit(`value`: Map<String, String>) {
    val `mapped`: JalnoTroSettingsStore = JalnoTroSettingsStore(value)
    downstream.emit(mapped)
  }
}
