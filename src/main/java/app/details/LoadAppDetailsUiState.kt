/*
 * Holds a loading flag and an optional warning content, and compares by value so that two states
 * with equal fields count as equal.
 */
package app.details

import ru.jalnotro.views.presentation.entity.WarningContent

class LoadAppDetailsUiState(
    val warningContent: WarningContent?,
    val isLoading: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadAppDetailsUiState) return false
        return isLoading == other.isLoading && warningContent == other.warningContent
    }

    /**
     * The hash mixes the same two fields that equals compares, so equal states hash alike; a null
     * warning contributes 0.
     */
    override fun hashCode(): Int = isLoading.hashCode() * 31 + (warningContent?.hashCode() ?: 0)

    override fun toString(): String =
        "LoadAppDetailsUiState(isLoading=$isLoading, warningContent=$warningContent)"
}
