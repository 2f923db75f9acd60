package app.common.mapping

import android.os.Handler
import tnpslogging.TnpsLogger
import questionnaire.SdkConfig
import repository.TnpsRepository
import tnps.feedback.TnpsEventSender

class HandlerAModule : Mapper() {

    /**
     * Handler, repository and logger come from the container cache, shared with every other
     * resolver.
     */
    override fun map(di: DiContainer) =
        TnpsEventSender(
            repository = di.resolve(TnpsRepository::class),
            handler = di.resolve(Handler::class),
            logger = di.resolve(TnpsLogger::class),
            sdkConfig = di.resolve(SdkConfig::class),
        )
}
