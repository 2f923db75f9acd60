/*
 * Passes one ExtraData to each wrapped collector in list order, so a later collector overwrites
 * fields an earlier one set.
 */
package ru.telvolin.sso.logger.collectors

internal class CompositeCollector(private val collectors: List<LogCollector>) : LogCollector {

    override fun collect(data: ExtraData) {
        collectors.forEach { it.collect(data) }
    }
}
