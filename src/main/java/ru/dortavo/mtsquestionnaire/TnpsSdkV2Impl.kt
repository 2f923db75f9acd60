/*
 * Implements the TnpsSdk interface by posting every public call onto one background HandlerThread,
 * so container setup and state changes run one at a time in the order they were posted. init fills
 * a DiContainer with ready instances (context, base URL, logger, handler, config) and with
 * provider modules for the network, repository and event components, then stores the AppData in
 * the ReferenceHolder. setTheme and saveNumber read that holder, copy the data with one field
 * changed and write it back. The listener, event and questionnaire methods resolve EventRegistry
 * or QuestionnaireSender from the container. A call posted before init runs before init's task
 * does.
 */
package ru.dortavo.mtsquestionnaire

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.google.gson.Gson
import app.common.mapping.ApiServiceModule
import app.common.mapping.CashbackModule
import app.common.mapping.CoreModule
import app.common.mapping.DiContainer
import app.common.mapping.HandlerAModule
import app.common.mapping.GsonModule
import app.common.mapping.NoOpLogger
import app.common.mapping.ProcessorModule
import app.common.mapping.HandlerBModule
import app.common.mapping.SslClientModule
import tnps.feedback.EventRegistry
import tnps.feedback.QuestionnaireSender
import app.http.RequestSender
import app.http.ResponseParser
import javax.net.ssl.X509TrustManager
import tnpslogging.TnpsLogger
import app.events2.ResultListener
import okhttp3.OkHttpClient
import payment.state.PollResult
import questionnaire.AppData
import questionnaire.BaseUrl
import questionnaire.PollModel
import questionnaire.QuestionnaireModel
import questionnaire.SdkConfig
import questionnaire.TnpsEvent
import repository.TnpsRepository
import ru.dortavo.mtsquestionnaire.api.model.TnpsTheme
import tnpssdk.TnpsSdk
import app.session.ReferenceHolder

internal class TnpsSdkV2Impl(
    private val context: Context,
    private val logger: TnpsLogger?,
) : TnpsSdk {
    /**
     * Fixed to null, so the check in init never registers a trust manager instance.
     */
    private val trustManager: X509TrustManager? = null
    private val environment: BaseUrl = BaseUrl.DefaultBaseUrl

    private val container = DiContainer()
    /**
     * The thread must be started before its looper is read, or the Handler could not be built on
     * it.
     */
    private val handler = HandlerThread("TNPS_SDK_THREAD").also {
        it.start()
    }.let { Handler(it.looper) }

    /**
     * Read and written only inside tasks on the handler thread, so the tasks never race on it.
     */
    private var initialized = false

    override fun setTheme(theme: TnpsTheme) {
        executeOn(handler) {
            (container.resolve(ReferenceHolder::class) as ReferenceHolder).apply {
                // If reading the reference throws or yields null, the task ends with no log and no
                // change.
                val currentData = try {
                    ref.get()
                } catch (e: Throwable) {
                    null
                } ?: return@executeOn
                logger?.log(
                    "Смена " +
                        "темы запрашиваемых опросов, " +
                        "currentTheme=${currentData.theme}; " +
                        "newTheme=$theme",
                )
                // copy keeps every other field of the current data and replaces only the theme.
                val newData = currentData.copy(theme = theme)
                ref.set(newData)
            }
        }
    }

    override fun saveNumber(number: String?) {
        executeOn(handler) {
            (container.resolve(ReferenceHolder::class) as ReferenceHolder).apply {
                val currentData = try {
                    ref.get()
                } catch (e: Throwable) {
                    null
                } ?: return@executeOn
                logger?.log(
                    "Смена " +
                        "ОМТ, " +
                        "currentMsisdnMain=${currentData.msisdnMain}; " +
                        "newMsisdnMain=$number",
                )
                // A null number is passed through as is, so it clears msisdnMain in the stored
                // data.
                val newData = currentData.copy(msisdnMain = number)
                ref.set(newData)
            }
        }
    }

    override fun addListener(observer: ResultListener) {
        executeOn(handler) {
            logger?.log("Регистрация слушателя опросов $observer")
            (container.resolve(EventRegistry::class) as EventRegistry).addObserver(observer)
        }
    }

    override fun removeListener(observer: ResultListener) {
        executeOn(handler) {
            logger?.log("Отписка слушателя опросов $observer")
            (container.resolve(EventRegistry::class) as EventRegistry).removeObserver(observer)
        }
    }

    /**
     * Only Received and Changed results reach the callback; the wrapper listener is not returned,
     * so removeListener cannot unregister it.
     */
    override fun listenPoll(callback: (PollModel) -> Unit) {
        addListener { result ->
            when (result) {
                is PollResult.Received -> callback(result.poll)
                is PollResult.Changed -> callback(result.poll)
                else -> Unit
            }
        }
    }

    override fun registerEvent(event: TnpsEvent) {
        executeOn(handler) {
            // Every event registered through this method is sent with force set to false.
            val force = false
            logger?.log("регистрация события id=${event.id}; force=$force")
            (container.resolve(EventRegistry::class) as EventRegistry).sendEvent(event, force)
        }
    }

    override fun sendQuestionnaireShow(questionnaire: QuestionnaireModel) {
        executeOn(handler) {
            logger?.log("Отправка событя по отображению опроса")
            (container.resolve(QuestionnaireSender::class) as QuestionnaireSender).sendQuestionnaire(questionnaire)
        }
    }

    override fun init(
        appData: AppData,
        listener: SdkConfig,
    ) {
        executeOn(handler) {
            // A repeated init is dropped whole, including its new appData and config.
            if (initialized) {
                logger?.log("Сдк уже проинициализированно...")
                return@executeOn
            }
            logger?.log("Инициализация сдк")
            // Registers ready instances and the providers of lazily created dependencies
            val instances = container.instances
            instances[Context::class] = context
            instances[BaseUrl::class] = environment
            // Container components always get a logger, while this class's own log calls stay
            // silent when logger is null.
            instances[TnpsLogger::class] = logger ?: NoOpLogger()
            instances[Handler::class] = handler
            if (trustManager != null) {
                instances[X509TrustManager::class] = trustManager
            }
            instances[SdkConfig::class] = listener
            // Every provider is registered before ReferenceHolder is resolved below, so whatever
            // it builds can find its dependencies.
            val providers = container.factories
            providers[EventRegistry::class] = HandlerAModule()
            providers[QuestionnaireSender::class] = HandlerBModule()
            providers[TnpsRepository::class] = ProcessorModule()
            providers[RequestSender::class] = ApiServiceModule()
            providers[OkHttpClient::class] = SslClientModule()
            providers[ResponseParser::class] = CashbackModule()
            providers[ReferenceHolder::class] = CoreModule()
            providers[Gson::class] = GsonModule()

            (container.resolve(ReferenceHolder::class) as ReferenceHolder).apply {
                ref.set(appData)
            }
            // Set only at the end of the task, after the app data has been stored.
            initialized = true
        }
    }

    /**
     * Returns at once; the block runs later on the looper thread of the given handler, and every
     * caller here passes the SDK's own handler.
     */
    fun executeOn(handler: Handler, function: () -> Unit) {
        handler.post { function() }
    }
}
