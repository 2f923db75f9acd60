package repository

import app.callback.ResultCallback
import questionnaire.PollModel
import questionnaire.QuestionnaireModel
import questionnaire.TnpsEvent

/** The TNPS server as the SDK's senders use it; results arrive on the callback's thread. */
interface TnpsRepository {
    /** Registers [events]; the server answers with the poll to show, if any. */
    fun sendEvents(events: List<TnpsEvent>, callback: ResultCallback<PollModel?>)

    /** Reports what the user did with a shown questionnaire. */
    fun submitQuestionnaire(questionnaire: QuestionnaireModel, callback: ResultCallback<QuestionnaireModel>)
}
