/*
 * Supplies the notification settings for the support service: a fixed notification id, and a
 * PendingIntent that opens MainActivity on the support deeplink. The intent is built with the
 * context from the injected holder, so injection must finish before createPendingIntent runs.
 */
package ru.jalnotro.support.domain.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import notification.NotificationServiceBase
import ru.jalnotro.common.domain.usecase.notification.NotificationContextHolder
import ru.jalnotro.feature.main.presentation.MainActivity

internal class JalnoTroEltebexNotificationService : HiltJalnoTroEltebexNotificationService() {

    override fun getServiceClass(): Class<*> = this::class.java

    override fun getNotificationId(): Int = 137

    @Inject
    lateinit var getPendingIntentMainActivityUseCase: NotificationContextHolder

    override fun createPendingIntent(): PendingIntent {
        val deeplink = Uri.parse("https://store.example/dl/support")
        with(getPendingIntentMainActivityUseCase.context) {
            val intent = Intent(this, MainActivity::class.java).apply {
                data = deeplink
                // SINGLE_TOP reuses a MainActivity already on top, which then gets the deeplink as
                // a new intent instead of a second copy being started.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            return PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
