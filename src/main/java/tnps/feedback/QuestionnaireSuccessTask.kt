/*
 * Runs on the presenter's handler once a submitted questionnaire comes back: it logs the returned
 * id and calls onComplete on every listener in the presenter's observers.
 */
package tnps.feedback

import payment.state.QuestionnaireResult
import questionnaire.QuestionnaireModel

internal class QuestionnaireSuccessTask(
    private val owner: TnpsQuestionnairePresenter,
    private val result: QuestionnaireModel
) : Runnable {

    override fun run() {
        owner.logger.log("${TnpsQuestionnairePresenter::class.simpleName} отклик по токену ${result.id} успешно уехал")

        for (listener in owner.observers) {
            QuestionnaireResult.Loaded(result.id)
            listener.onComplete()
        }
    }
}
