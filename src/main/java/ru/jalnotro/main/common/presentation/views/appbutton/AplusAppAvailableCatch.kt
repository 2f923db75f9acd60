/*
 * Turns any upstream failure into an emitted true, ignoring the cause.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean?>.aplusAppAvailableCatch(cause: Throwable) {
    emit(true)
}
