package work.constraints

import a6.s_2
import androidx.work.Logger
import x5.c_2
import y5.q_2

/**
 * Tracks the constraints of work specs with the constraint controllers and reports
 * results to the [ConstraintsChangeListener].
 */
class WorkConstraintsTracker(
        trackers: q_2,
        listener: ConstraintsChangeListener?
) : c_2.a_2 {
    /**
     * When listener is null, met and not-met results are dropped.
     */
    val listener: ConstraintsChangeListener?
    val controllers: Array<c_2<Any?>>
    val lock = Any()
    /**
     * Only specs that pass isEligible, checked by their id spec.a, reach the listener. Calling
     * isEligible while holding lock is allowed because JVM monitors are reentrant.
     */
    override fun a(workSpecs: ArrayList<s_2>) {
        synchronized(lock) {
            val eligibleWorkSpecs: MutableList<s_2> = ArrayList()
            for (spec in workSpecs) {
                if (isEligible(spec.a)) {
                    eligibleWorkSpecs.add(spec)
                }
            }
            for (spec in eligibleWorkSpecs) {
                Logger.get().a(WorkConstraintsTrackerTags.TAG, "Constraints met for $spec")
            }
            if (listener != null) {
                listener!!.onConstraintsMet(eligibleWorkSpecs)
            }
        }
    }

    override fun b(
            workSpecs: ArrayList<s_2>
    ) {
        synchronized(lock) {
            if (listener != null) {
                listener!!.onConstraintsNotMet(workSpecs)
            }
        }
    }

    /**
     * @param workSpecId The work spec id to check
     * @return `true` if all constraint controllers are currently met for the given
     * work spec.
     */

    fun isEligible(workSpecId: String): Boolean {
        // A spec is eligible only when no controller both holds a non-null d for which c(d) is
        // true and lists the id in c.
        synchronized(lock) {
            var matchingController: c_2<*>? = null
            for (controller in controllers) {
                if (controller.d != null
                        && controller.c(controller.d)
                        && controller.c.contains(workSpecId)) {
                    matchingController = controller
                    // The first blocking controller decides the result, so array order sets which
                    // class gets logged.
                    break
                }
            }
            if (matchingController != null) {
                Logger.get().a(
                        WorkConstraintsTrackerTags.TAG,
                        "Work $workSpecId constrained by " + matchingController.javaClass.simpleName
                )
            }
            return matchingController == null
        }
    }

    /**
     * Replaces the current list of work specs with the new list.
     *
     * @param workSpecs The list of work specs which need to be available.
     */
    fun replaceWorkSpecs(workSpecs: Collection<s_2>) {
        synchronized(lock) {
            // Step 1: Stop observing
            for (controller in controllers) {
                // Detach first, so no controller reports through this tracker while its specs are
                // swapped.
                if (controller.e != null) {
                    controller.e = null
                    controller.e(null, controller.d)
                }
            }
            // Step 2: Replace the work specs.
            for (controller in controllers) {
                // Every controller gets the same collection.
                controller.d(workSpecs)
            }
            // Step 3: Add this as the constraints changed callback.
            for (controller in controllers) {
                // Reattach only where this is not already the callback, which avoids registering
                // twice.
                if (controller.e !== this) {
                    controller.e = this
                    controller.e(this, controller.d)
                }
            }
        }
    }

    /**
     * Resets all constraint controllers for observers.
     */
    fun reset() {
        synchronized(lock) {
            for (controller in controllers) {
                // Controllers with an empty b are left untouched.
                if (controller.b.isNotEmpty()) {
                    controller.b.clear()
                    controller.a.b(controller)
                }
            }
        }
    }

    /**
     * Creates a new WorkConstraintsTracker with the appropriate constraint controllers.
     *
     * @param trackers           trackers to observe
     * @param listener The [ConstraintsChangeListener] to report results to
     */
    init {
        this.listener = listener
        val batteryChargingController = x5.b_2(trackers.b)
        val batteryNotLowController = x5.a_2(trackers.a)
        val storageNotLowController = x5.h_2(trackers.d)
        // The four network controllers share trackers.c.
        val networkController = x5.d_2(trackers.c)
        val networkNotRoamingController = x5.g_2(trackers.c)
        val networkUnmeteredController = x5.f_2(trackers.c)
        val networkMeteredController = x5.e_2(trackers.c)
        // Array order puts battery-not-low before charging. This order drives which controller
        // isEligible reports first.
        controllers =
                arrayOf<c_2<*>>(
                        batteryNotLowController,
                        batteryChargingController,
                        storageNotLowController,
                        networkController,
                        networkNotRoamingController,
                        networkUnmeteredController,
                        networkMeteredController
                ) as Array<c_2<Any?>>
    }
}
