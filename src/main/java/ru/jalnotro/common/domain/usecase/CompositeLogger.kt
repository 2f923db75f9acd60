/*
 * Passes each log call to the wrapped ErrorLoggers in list order; a throwing one stops later ones.
 */
package ru.jalnotro.common.domain.usecase

import mm.ErrorLogger

class CompositeLogger(services: List<ErrorLogger>): ErrorLogger {
    private val loggers = services
    override fun log(message: String, tag: String?, throwable: Throwable?) {
        loggers.forEach {
            it.log(message, tag, throwable)
        }
    }
}
