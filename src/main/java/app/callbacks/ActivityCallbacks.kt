/*
 * Adapts the application-wide activity lifecycle callbacks to two optional lambdas. Only pause and
 * resume events are forwarded, and every other lifecycle event is ignored.
 */
package app.callbacks

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle

/**
 * Custom implementation of the Activity callbacks [ActivityLifecycleCallbacks].
 */
class ActivityCallbacks(
    private val resumedCallback: ((activity: Activity, activityCallbacks: ActivityLifecycleCallbacks) -> Unit)? = null,
    private val pausedCallback: ((activity: Activity) -> Unit)? = null
) : ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        pausedCallback?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Passes this instance as well, so the handler can hand it to
        // Application.unregisterActivityLifecycleCallbacks without keeping its own reference.
        resumedCallback?.invoke(activity, this)
    }

    /**
     * These callbacks are intentional no-ops.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
}
