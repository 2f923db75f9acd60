/*
 * Wraps a downstream collector so each incoming remote app config, null included, is passed
 * through the mapper and then emitted downstream.
 */
package ru.jalnotro.storage.domain.usecase.remote

import app.storage.tasks.RemoteSettingsMapper
import kotlinx.coroutines.flow.FlowCollector
import app.model2.RemoteAppConfig
import app.model4.RemoteSettings

class RemoteSettingsMapCollector(
    val downstream: FlowCollector<RemoteSettings?>,
) : FlowCollector<RemoteAppConfig?> {
    override suspend fun emit(value: RemoteAppConfig?) {
        downstream.emit(RemoteSettingsMapper.map(value))
    }
}
