/*
 * Binds QuestionnaireSender to a TnpsQuestionnairePresenter wired with the resolved repository,
 * Handler and logger; unlike the event sender, it takes no SdkConfig.
 */
package app.common.mapping

import android.os.Handler
import tnpslogging.TnpsLogger
import repository.TnpsRepository
import tnps.feedback.QuestionnaireSender
import tnps.feedback.TnpsQuestionnairePresenter

class HandlerBModule : Mapper<QuestionnaireSender>() {

    override fun map(di: DiContainer): QuestionnaireSender =
        TnpsQuestionnairePresenter(
            repository = di.resolve(TnpsRepository::class),
            handler = di.resolve(Handler::class),
            logger = di.resolve(TnpsLogger::class),
        )
}
