/*
 * Wraps each incoming string map in a JalnoTroSettings and forwards it downstream, one emission
 * per map, in the order received.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import settings.JalnoTroSettings

public class GetJalnoTroSettingsFlowMapCollector(
  private val downstream: FlowCollector<JalnoTroSettings>,
) : FlowCollector<Map<String, String>> {
  public override suspend fun emit(`value`: Map<String, String>) {
    val `mapped`: JalnoTroSettings = JalnoTroSettings(value)
    downstream.emit(mapped)
  }
}
