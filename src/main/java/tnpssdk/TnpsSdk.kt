package tnpssdk

import app.events2.ResultListener
import questionnaire.AppData
import questionnaire.PollModel
import questionnaire.QuestionnaireModel
import questionnaire.SdkConfig
import questionnaire.TnpsEvent
import ru.dortavo.mtsquestionnaire.api.model.TnpsTheme

/**
 * The TNPS questionnaire SDK as the app calls it.
 */
interface TnpsSdk {
    fun init(appData: AppData, listener: SdkConfig)
    fun saveNumber(number: String?)
    fun setTheme(theme: TnpsTheme)
    fun addListener(listener: ResultListener)
    fun removeListener(listener: ResultListener)
    /** Hands each poll that arrives or changes to [callback]. */
    fun listenPoll(callback: (PollModel) -> Unit)
    fun registerEvent(event: TnpsEvent)
    fun sendQuestionnaireShow(questionnaire: QuestionnaireModel)
}
