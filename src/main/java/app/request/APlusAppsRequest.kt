/*
 * Holds a plan id and an optional apps filter, null by default.
 */
package app.request

import ru.jalnotro.core.presentation.entity.AppsFilter

data class APlusAppsRequest(
    val planId: String,
    val filter: AppsFilter? = null,
)
