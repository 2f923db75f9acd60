/*
 * Forwards each log message to the host-supplied logger as a Debug entry in the SYSTEM category,
 * with "[LogServiceStub]" in front of its text. Because of the safe call, nothing is written while
 * SSOAccountDependencies.logger is null.
 */
package ru.telvolin.sso.logger.services

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.LogMessage
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class DebugLogSink : LogSink {

    override fun write(logMessage: LogMessage) {
        SSOAccountDependencies.logger?.log(
            SSOLog.Debug(
                message = "[LogServiceStub] ${logMessage.toText()}",
                category = SSOLogCategory.SYSTEM,
            )
        )
    }
}
