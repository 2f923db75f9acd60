/*
 * Submits a questionnaire to the repository with itself as the callback and moves the result onto
 * the handler's thread. A success runs QuestionnaireSuccessTask, which reads the public logger and
 * observers to notify listeners; an error is only logged, and observers hear nothing.
 */
package tnps.feedback

import android.os.Handler
import app.events2.CompleteListener
import tnpslogging.TnpsLogger
import questionnaire.QuestionnaireModel
import app.callback.ResultCallback
import repository.TnpsRepository

internal class TnpsQuestionnairePresenter(
    private val repository: TnpsRepository,
    private val handler: Handler,
    val logger: TnpsLogger
) : QuestionnaireSender, ResultCallback<QuestionnaireModel> {

    val observers: MutableSet<CompleteListener> = mutableSetOf()

    override fun sendQuestionnaire(questionnaire: QuestionnaireModel) {
        repository.submitQuestionnaire(questionnaire, this)
    }

    override fun onError(reason: Throwable) {
        handler.post { logger.logError(reason) }
    }

    override fun onSuccess(result: QuestionnaireModel) {
        handler.post(QuestionnaireSuccessTask(this, result))
    }
}
