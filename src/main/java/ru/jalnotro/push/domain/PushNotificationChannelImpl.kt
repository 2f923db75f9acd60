package ru.jalnotro.push.domain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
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
        // "high" is the channel the remote-push handlers post to. The shrunk build set three more
        // channel flags through outlined calls that can't be read back; lights are on, as the
        // light colour below needs them.
        val channel = NotificationChannel(
            "high",
            context.getString(R.string.common_important_push),
            NotificationManager.IMPORTANCE_HIGH,
        )
        channel.enableLights(true)
        channel.lightColor = context.getColor(R.color.bazar_violet)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Re-creating an existing channel id only updates its name and description, so this can
        // run repeatedly.
        manager.createNotificationChannel(channel)
        // Remove obsolete channels
        listOf("default").forEach { manager.deleteNotificationChannel(it) }
    }
}
