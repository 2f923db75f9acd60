/*
 * Models one app's update as Loaded, Loading, PrepareToLoad or ReadyToLoad, each sharing appInfo,
 * isUpdate and an optional notification. Idle holds one shared IdleUpdateState instance, and
 * DefaultComparator sorts any mix of states.
 */
package app.update

import java.util.Date
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ApkSource
import updates.UpdateNotification

sealed interface UpdateState {
    val appInfo: AppInfo

    val notification: UpdateNotification?

    val isUpdate: Boolean

    // Holds the shared idle state instance
    object Idle {
        /**
         * JvmField exposes state as a static field, so Java code reads Idle.state directly instead
         * of calling a getter.
         */
        @JvmField
        val state = IdleUpdateState()
    }

    data class Loaded(
        override val isUpdate: Boolean,
        override val appInfo: AppInfo,
        val date: Date,
        val apkSources: List<ApkSource>?,
        override val notification: UpdateNotification?,
    ) : UpdateState

    data class Loading(
        override val isUpdate: Boolean,
        override val appInfo: AppInfo,
        val progress: Int,
        val size: Long,
    ) : UpdateState {
        /**
         * Loading and PrepareToLoad never carry a notification.
         */
        override val notification: UpdateNotification?
            get() = null
    }

    data class PrepareToLoad(
        override val isUpdate: Boolean,
        override val appInfo: AppInfo,
    ) : UpdateState {
        override val notification: UpdateNotification?
            get() = null
    }

    /** Downloaded updates first, then those loading, then those ready to load; each by app name. */
    object DefaultComparator : Comparator<UpdateState> {
        /**
         * The when needs no else because UpdateState is sealed, so a new subtype must be given a
         * rank here. Loading and PrepareToLoad share rank 1, so they are mixed and ordered by
         * name.
         */
        private fun UpdateState.rank() = when (this) {
            is Loaded -> 0
            is Loading, is PrepareToLoad -> 1
            is ReadyToLoad -> 2
        }

        /**
         * Names are compared only when ranks tie, so a Loaded app named Zeta still sorts before a
         * ReadyToLoad app named Alpha, because rank 0 comes before rank 2.
         */
        override fun compare(a: UpdateState, b: UpdateState): Int =
            compareValuesBy(a, b, { it.rank() }, { it.appInfo.name })
    }

    data class ReadyToLoad(
        override val isUpdate: Boolean,
        override val appInfo: AppInfo,
        val size: Long,
        override val notification: UpdateNotification?,
    ) : UpdateState
}
