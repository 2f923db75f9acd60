/*
 * Binds the EventRegistry type to a TnpsEventSender built from the resolved repository, Handler,
 * logger and SdkConfig, so callers asking for EventRegistry receive that implementation.
 */
package app.common.mapping

import android.os.Handler
import tnpslogging.TnpsLogger
import questionnaire.SdkConfig
import repository.TnpsRepository
import tnps.feedback.EventRegistry
import tnps.feedback.TnpsEventSender

class HandlerAModule : Mapper<EventRegistry>() {

    override fun map(di: DiContainer): EventRegistry =
        TnpsEventSender(
            repository = di.resolve(TnpsRepository::class),
            handler = di.resolve(Handler::class),
            logger = di.resolve(TnpsLogger::class),
            config = di.resolve(SdkConfig::class),
        )
}
