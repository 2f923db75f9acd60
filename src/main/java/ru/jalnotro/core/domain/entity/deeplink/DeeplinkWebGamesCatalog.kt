/*
 * Parcelable deeplink to the web games catalog, optionally narrowed by a category id, that never
 * counts as a my-apps link.
 */
package ru.jalnotro.core.domain.entity.deeplink

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeeplinkWebGamesCatalog(
    val categoryId: String?,
) : Deeplink {

    override val isMyApps: Boolean
        get() = false
}
