/*
 * Bundles one app's info with its row subtitle, optional loading state, long-click and update
 * flags, and an optional filter.
 */
package app.myapps

import ru.jalnotro.core.domain.entity.app.AppInfo

data class MyAppsInfo(
    val appInfo: AppInfo,
    val subtitle: AppSubtitle,
    val notification: LoadingState?,
    val isLongClickAvailable: Boolean,
    val isUpdate: Boolean,
    val filter: String?,
)
