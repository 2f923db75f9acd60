/*
 * Emits ApiEnvironment.ProdEnvironment.instance into the receiving flow collector, suspending
 * until the collector has taken the value.
 */
package ru.jalnotro.storage.domain.usecase.stand

import app.config.ApiEnvironment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Отправляет в поток продакшн-окружение.
 */
internal suspend fun FlowCollector<ApiEnvironment>.emitProdEnvironment() {
    emit(ApiEnvironment.ProdEnvironment.instance)
}
