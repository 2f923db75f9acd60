/*
 * Tracks whether any activity of the app is resumed and publishes that as a Boolean flow.
 * Lifecycle callbacks registered in init keep a set of resumed activity class names. The first
 * entry switches the state to visible, and an empty set after a pause switches it back. Each
 * switch updates the atomic flag read by isActive and launches an emission through
 * SetEnabledEmitter on a single-lane scope, which collectors see through getStateFlow.
 */
package ru.telvolin.analytics.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.Logger

internal class ActivityVisibilityTracker(appContext: Context) : FlowSource {
    private val visible: AtomicBoolean = AtomicBoolean(false)
    /**
     * replay = 1 gives new collectors the latest state at once. emit never suspends; when the
     * buffer is full, the oldest value is dropped.
     */
    internal val visibilityMutableFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val stateFlow: SharedFlow<Boolean> = visibilityMutableFlow.asSharedFlow()
    override fun getStateFlow(): SharedFlow<Boolean> = stateFlow
    /**
     * Holds class names, not instances, so two resumed activities of one class share one entry and
     * pausing either one removes it.
     */
    private val activities = CopyOnWriteArraySet<String>()
    /**
     * Runs one coroutine at a time on Default, so emissions run in sequence, and SupervisorJob
     * keeps one failed emission from cancelling later ones.
     */
    private val emitScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))
    private fun emitVisibility(value: Boolean) {
        emitScope.launch {
            SetEnabledEmitter(this@ActivityVisibilityTracker, value).run()
        }
    }

    override fun isActive(): Boolean = visible.get()

    init {
        fun isEntered() = activities.isNotEmpty()
        fun setEnter() {
            Logger.v("LIFECYCLE", "NotVisible -> Visible")
            // The flag only flips from false, but the emission below happens even if it was
            // already true.
            visible.compareAndSet(false, true)
            emitVisibility(true)
        }

        fun setExit() {
            Logger.v("LIFECYCLE", "Visible -> NotVisible")
            visible.compareAndSet(true, false)
            emitVisibility(false)
        }

        val callback = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // add activity to set
                activities.add(activity.componentName.className)
                Logger.v("LIFECYCLE", "Activities:$activities" )

                // A size of 1 right after the add marks the move from no resumed activity to one,
                // such as the first screen resuming from the background.
                if (activities.size == 1) {
                    setEnter()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // remove activity from set
                activities.remove(activity.componentName.className)
                Logger.v("LIFECYCLE", "Activities:$activities" )

                // Android pauses the old activity before resuming the new one, so moving between
                // two screens emits false and then true.
                if(!isEntered())
                    setExit()
            }

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {/*NOP*/}
            override fun onActivityStarted(activity: Activity) {/*NOP*/}
            override fun onActivityStopped(activity: Activity) {/*NOP*/}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {/*NOP*/}
            override fun onActivityDestroyed(activity: Activity) {/*NOP*/}
        }


        // register callback
        (appContext.applicationContext as? Application)
            ?.registerActivityLifecycleCallbacks(callback)
    }
}
