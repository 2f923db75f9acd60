package ru.telvolin.analytics.sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.telvolin.analytics.sdk.emitter.model.EventsOversizeState.High
import ru.telvolin.analytics.sdk.emitter.model.EventsOversizeState.Medium
import ru.telvolin.analytics.sdk.emitter.model.EventsOversizeState.Normal

/** The emitter's batching rule: batch size by queue length and by the collector's oversize answers. */
class EventBatchUtilsTest {
    private val config = Configuration()

    @Test
    fun normalStateUsesForcedSizeOnlyPastTheLimit() {
        assertEquals(10, EventBatchUtils.resolveBatchSize(Normal, config, 500))
        assertEquals(25, EventBatchUtils.resolveBatchSize(Normal, config, 501))
    }

    @Test
    fun oversizeStatesCapTheBatchWhateverTheQueue() {
        assertEquals(10, EventBatchUtils.resolveBatchSize(Medium, config, 10_000))
        assertEquals(1, EventBatchUtils.resolveBatchSize(High, config, 10_000))
    }

    @Test
    fun oversizeEscalatesOneStepAndSuccessResets() {
        assertEquals(Medium, EventBatchUtils.nextOversizeState(Normal, true))
        assertEquals(High, EventBatchUtils.nextOversizeState(Medium, true))
        assertEquals(High, EventBatchUtils.nextOversizeState(High, true))
        assertEquals(Normal, EventBatchUtils.nextOversizeState(High, false))
    }
}
