// Stand-in for the Eltebex support chat SDK's notification service base (package `notification`),
// which Maven Central does not serve. The SDK starts the app's subclass to show new chat messages;
// with no chat server to reach, no message arrives, so it posts nothing.
package notification

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class NotificationServiceBase : Service() {
    /** The app's own subclass, which the SDK starts. */
    abstract fun getServiceClass(): Class<*>

    /** The id the chat notification is posted under. */
    abstract fun getNotificationId(): Int

    /** What tapping the chat notification opens. */
    abstract fun createPendingIntent(): PendingIntent

    override fun onBind(intent: Intent?): IBinder? = null
}
