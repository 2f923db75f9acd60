/*
 * Builds the chat SDK's object graph in the constructor from a Gson factory, a database module,
 * the application Context and the chat configuration, and exposes it through the ChatSdk
 * properties. Provider fields are wired in declaration order, each taking providers declared above
 * it, so contextProvider and gsonModule feed the socket loader, API repository and configuration
 * repository. repository, configurationRepository and database return the wired providers' get()
 * results, while gson, contentStorage and commonConfiguration are rebuilt on every read.
 */
package app.chat2

import common.GsonFactory

import android.content.ContentResolver
import android.content.Context

import androidx.appcompat.widget.l_2

import com.google.gson.Gson

import di.providers.ContentResolverProvider
import di.providers.GsonProvider

import ru.eltebex.chat_sdk.data.repository._extra.ChatDatabase
import ru.eltebex.chat_sdk.data.repository.api.loader.f_2
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

import storage.ContentStorage
import storage.ContentStorageImpl
import storage.ContentStorageModule

class ChatSdkComponent(
    private val gsonFactory: GsonFactory,
    private val chatDatabaseModule: ChatDatabaseModule,
    private val appContext: Context,
    private val chatConfiguration: EltebexChatConfiguration,
) : ChatSdk {

    /**
     * Kotlin runs these initializers top to bottom, so each provider must be declared below the
     * ones it takes; moving one higher would pass a null into its constructor.
     */
    private val contextProvider = mh.b_2.a(appContext)

    private val gsonModule = GsonProvider(gsonFactory)
    private val serviceInfo = ru.eltebex.common_sdk.api.g_2(contextProvider)
    private val socketLoader = ru.eltebex.chat_sdk.data.repository.api.loader.socket.a_2(gsonModule, serviceInfo)
    private val loaderFactory = f_2.a_2.a
    private val loaderFactoryProvider =
        mh.a_2.b(loaderFactory)
    private val apiLoaderProvider = mh.a_2.b(
        ru.eltebex.chat_sdk.data.repository.api.loader.d_2(
            loaderFactoryProvider,
        ),
    )
    private val contentResolverProvider = ContentResolverProvider(
        gsonFactory,
        contextProvider,
    )
    private val contentStorageModule = ContentStorageModule(contentResolverProvider)
    private val apiRepositoryProvider = mh.a_2.b(
        ru.eltebex.chat_sdk.data.repository.api.a_2(
            contextProvider,
            socketLoader,
            apiLoaderProvider,
            loaderFactoryProvider,
            contentResolverProvider,
            contentStorageModule,
            ru.eltebex.common_sdk.api.b_2(
                gsonModule,
                serviceInfo,
            ),
            gsonModule,
        ),
    )
    /**
     * Each read calls get() on the provider, so what comes back depends on how mh.a_2.b wraps it.
     */
    override val repository: ru.eltebex.chat_sdk.data.repository.api.b_2
        get() = apiRepositoryProvider.get()

    private val configurationProvider = mh.b_2.a(chatConfiguration)
    private val configurationLoaderProvider = mh.a_2.b(
        ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.b_2(contextProvider),
    )
    private val configurationRepositoryProvider = mh.a_2.b(
        ru.eltebex.chat_sdk.data.repository.configuration.b_2(
            configurationProvider,
            configurationLoaderProvider,
        ),
    )
    override val configurationRepository: ru.eltebex.chat_sdk.data.repository.configuration.a_2
        get() = configurationRepositoryProvider.get()

    /**
     * Returns the Context passed in, which ChatSdkHolder supplies as the application Context.
     */
    override val context: Context
        get() = appContext

    override val gson: Gson
        get() = GsonProvider.createGson(gsonFactory)

    /**
     * A new ContentStorageImpl is built on each read, wrapping the application Context's
     * ContentResolver.
     */
    override val contentStorage: ContentStorage
        get() = ContentStorageImpl(
            contentResolver(),
        )

    private fun contentResolver(): ContentResolver {
        val contentResolver = appContext.contentResolver
        l_2.e(contentResolver)
        return contentResolver
    }

    /**
     * Reads go through databaseProvider.get(), and ChatDatabaseProvider builds a new Room database
     * on each get().
     */
    private val databaseProvider = mh.a_2.b(ChatDatabaseProvider(chatDatabaseModule, contextProvider))
    override val database: ChatDatabase
        get() = databaseProvider.get()

    override val configuration: EltebexChatConfiguration
        get() = chatConfiguration

    /**
     * Each read builds the common configuration anew from a fresh createGson call and appContext.
     */
    override val commonConfiguration: ru.eltebex.common_sdk.api.c_2
        get() = ru.eltebex.common_sdk.api.a_2(
            GsonProvider.createGson(gsonFactory),
            ru.eltebex.common_sdk.api.e_2(appContext),
        )
}
