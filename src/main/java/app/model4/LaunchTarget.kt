/*
 * A target to open an app, either by deeplink alone or by explicit package and activity plus
 * deeplink.
 */
package app.model4

sealed class LaunchTarget {
    abstract val appName: String

    class DeeplinkLaunch(
        val deeplink: String,
        override val appName: String
    ) : LaunchTarget()

    class ActivityLaunch(
        val packageName: String,
        val activityName: String,
        val deeplink: String,
        override val appName: String
    ) : LaunchTarget()
}
