package ru.jalnotro.push.domain

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.compose.ui.graphics.u1_2
import androidx.compose.ui.graphics.v1_2
import androidx.compose.ui.graphics.w1_2
import androidx.compose.ui.graphics.x1_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import push.CreatePushChannelUseCase
import ru.jalnotro.R
import ru.jalnotro.common.domain.usecase.notification.NotificationChannelsInitializer

class PushNotificationChannelImpl(
    private val context: Context,
    private val hasGoogleServicesUseCase: HasGoogleServicesUseCase
) : CreatePushChannelUseCase {

    /**
     * Does nothing without Play services or below API 26.
     */
    override fun createChannel() {
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(hasGoogleServicesUseCase.context) != ConnectionResult.SUCCESS
        ) {
            return
        }
        // Notification channels and createNotificationChannel exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        NotificationChannelsInitializer.initialize()
        val channel = u1_2.a(context.getString(R.string.common_important_push))
        v1_2.d(channel)
        w1_2.c(channel)
        x1_2.c(channel)
        channel.lightColor = context.getColor(R.color.bazar_violet)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Re-creating an existing channel id only updates its name and description, so this can
        // run repeatedly.
        manager.createNotificationChannel(channel)
        // Remove obsolete channels
        listOf("default").forEach { manager.deleteNotificationChannel(it) }
    }
}
