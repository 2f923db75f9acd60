/*
 * Applies one fixed style to a notification builder: app icon, expandable big-text body, maximum
 * priority, message category, dismissal on tap and an accent-colored light.
 */
package notification

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import ru.jalnotro.R

fun NotificationCompat.Builder.configureNotification(
    title: String?,
    text: String?,
    pendingIntent: PendingIntent?,
    accentColor: Int
) {
    setSmallIcon(R.drawable.ic_notification)
    setContentTitle(title)
    setContentText(text)
    setContentIntent(pendingIntent)
    setStyle(
        NotificationCompat.BigTextStyle().bigText(text)
    )
    priority = NotificationCompat.PRIORITY_MAX
    setCategory("msg")
    setAutoCancel(true)
    // Light stays on for 1000 ms, then off for 1000 ms.
    setLights(accentColor, 1000, 1000)
}
