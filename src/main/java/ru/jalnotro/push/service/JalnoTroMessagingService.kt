/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message first makes sure the
 * notification channel exists, then shows the message's data payload. Each new token goes to the
 * token-sending use case.
 */
package ru.jalnotro.push.service

import com.google.firebase.messaging.RemoteMessage
import push.ShowPushUseCase
import app.push.BaseMessagingService
import push.CreatePushChannelUseCase
import push.SendFcmTokenUseCase

class JalnoTroMessagingService : BaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        createPushChannelUseCase.createChannel()
        message.data
        // Errors while showing are swallowed, so a bad payload does not escape this callback.
        runCatching {
            showExternalPushUseCase.show(message.data)
        }
    }

    override fun onNewToken(token: String) {
        sendFCMTokenUseCase.sendToken(token)
    }

    /**
     * All three lateinit fields must be set before any callback runs.
     */
    lateinit var sendFCMTokenUseCase: SendFcmTokenUseCase

    lateinit var showExternalPushUseCase: ShowPushUseCase

    lateinit var createPushChannelUseCase: CreatePushChannelUseCase
}
