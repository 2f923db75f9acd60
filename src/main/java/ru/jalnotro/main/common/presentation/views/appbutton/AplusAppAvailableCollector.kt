/*
 * Maps each upstream value to a nullable flag: non-null values become false, null stays null.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import kotlinx.coroutines.flow.FlowCollector

class AplusAppAvailableCollector<T : Any?>(
    private val downstream: FlowCollector<Boolean?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(if (value != null) false else null)
    }
}
