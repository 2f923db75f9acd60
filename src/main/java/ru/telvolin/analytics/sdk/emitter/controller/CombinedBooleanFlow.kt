package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedBooleanFlow(
	private val flows: Array<Flow<Boolean>>,
	private val controller: EmitterEventControllerImpl,
) : Flow<Boolean> {
	// Combines the latest values of all flows; the controller decides the resulting state
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		// combine emits nothing until every flow in the array has produced a value, then re-emits
		// on each change with the latest value from every flow.
		combine(*flows) { values -> controller.combineTransform(values) }.collect(collector)
	}
}
