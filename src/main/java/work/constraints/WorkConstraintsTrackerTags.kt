/*
 * Holds the log tag shared by WorkConstraintsTracker, built with WorkManager's tag prefix.
 */
package work.constraints

import androidx.work.Logger

object WorkConstraintsTrackerTags {
    val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")
}
