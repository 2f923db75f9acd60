/*
 * Declares the SDK interface plus a holder that builds one ChatSdkComponent lazily.
 */
package app.chat2

import common.GsonFactory

import android.content.Context

import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

interface ChatSdk : AnalyticsTracker {
    object ChatSdkHolder {
        var instance: ChatSdkComponent? = null

        /**
         * Later calls ignore their arguments and return the stored instance while instance is
         * non-null.
         */
        fun getInstance(context: Context, chatConfiguration: EltebexChatConfiguration): ChatSdk {
            return instance ?: ChatSdkComponent(
                GsonFactory(),
                ChatDatabaseModule(),
                context.applicationContext,
                chatConfiguration,
            ).also {
                instance = it
            }
        }
    }
}
