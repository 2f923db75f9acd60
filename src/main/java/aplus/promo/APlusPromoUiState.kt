/*
 * Immutable UI state whose only field, cover, is null unless set.
 */
package aplus.promo

data class APlusPromoUiState(
    val cover: String? = null
)
