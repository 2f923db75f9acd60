package request

import app.api.ApiRequest
import app.api.HttpMethod
import app.callback.ResultCallback
import app.http.RequestSender
import app.session.ReferenceHolder
import questionnaire.BaseUrl
import questionnaire.PollModel
import questionnaire.QuestionnaireModel
import questionnaire.TnpsEvent
import repository.TnpsRepository
import ru.dortavo.mtsquestionnaire.api.model.TnpsTheme
import ru.dortavo.mtsquestionnaire.data.model.AppData
import ru.dortavo.mtsquestionnaire.data.model.EventData
import ru.dortavo.mtsquestionnaire.data.model.PollResponse
import ru.dortavo.mtsquestionnaire.data.model.QuestionnaireResponse
import ru.dortavo.mtsquestionnaire.data.model.RegisterEventBody

/**
 * The TNPS repository over HTTP: events go out with the app data the SDK was initialized with
 * (held in [referenceHolder]); the answer names the poll to show.
 */
class RequestProcessor(
    private val config: RequestSender,
    private val builderOfUrl: BaseUrl,
    private val referenceHolder: ReferenceHolder,
) : TnpsRepository {

    override fun sendEvents(events: List<TnpsEvent>, callback: ResultCallback<PollModel?>) {
        val appData = referenceHolder.ref.get() ?: return callback.onError(IllegalStateException("TNPS SDK is not initialized"))
        val body = RegisterEventBody(
            AppData(
                appData.applicationId, appData.token, appData.msisdnMain, appData.msisdnSlave,
                appData.operationSystem, appData.operationSystemVersion, appData.releaseVersion,
                appData.theme == TnpsTheme.DARK,
            ),
            events.map { EventData(it.id, it.params) },
        )
        config.send(ApiRequest(builderOfUrl.buildUrl(), "events", HttpMethod.POST, body), PollResponse::class.java,
            object : ResultCallback<PollResponse?> {
                override fun onSuccess(result: PollResponse?) {
                    // An empty or unreadable answer means there is no poll to show.
                    val poll = result?.poll
                    callback.onSuccess(poll?.let {
                        PollModel(it.id, it.url, it.displayDelay, it.expirationTimeout, it.eventId, it.questionnaireToken)
                    })
                }

                override fun onError(reason: Throwable) = callback.onError(reason)
            })
    }

    override fun submitQuestionnaire(questionnaire: QuestionnaireModel, callback: ResultCallback<QuestionnaireModel>) {
        val body = QuestionnaireResponse(questionnaire.id, questionnaire.actionType.code)
        config.send(ApiRequest(builderOfUrl.buildUrl(), "questionnaire", HttpMethod.POST, body), Any::class.java,
            object : ResultCallback<Any?> {
                override fun onSuccess(result: Any?) = callback.onSuccess(questionnaire)
                override fun onError(reason: Throwable) = callback.onError(reason)
            })
    }
}
