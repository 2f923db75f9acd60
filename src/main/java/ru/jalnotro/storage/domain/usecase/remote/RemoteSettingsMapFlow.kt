/*
 * Lazily maps an upstream config flow: every collect starts a fresh upstream collection, routing
 * each value through a mapping collector.
 */
package ru.jalnotro.storage.domain.usecase.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.RemoteAppConfig
import app.model4.RemoteSettings

class RemoteSettingsMapFlow(
    private val upstream: Flow<RemoteAppConfig?>
) : Flow<RemoteSettings?> {
    override suspend fun collect(collector: FlowCollector<RemoteSettings?>) {
        upstream.collect(RemoteSettingsMapCollector(collector))
    }
}
