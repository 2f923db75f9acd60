/*
 * Loads the cover image for the promo dialog. The promo type is read from the fragment arguments,
 * mapped to a cover category, fetched once from the cover use case, and its download URL is
 * written into the UI state. The state starts with a null cover and stays null if the first cover
 * returned is null.
 */
package ru.jalnotro.main.feature.aplus.promo.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.aplus.APlusCoverType
import ru.jalnotro.core.domain.entity.aplus.APlusPromoType
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs
import covers.APlusCoverUseCase
import base.BaseViewModel
import aplus.promo.APlusPromoUiState

internal class APlusPromoViewModel(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    val recordEventUseCase: RecordEventUseCase,
    val getAPlusCoverUseCase: APlusCoverUseCase,
) : BaseViewModel<APlusPromoUiState, Any>(APlusPromoUiState(cover = null)) {

    /**
     * Initialized before the init block because it is declared first; arguments of any other type
     * throw ClassCastException when the view model is constructed.
     */
    val coverType: APlusPromoType = (getInitialDataUseCase.getArguments() as APlusPromoDialogArgs).promoType

    init {
        viewModelScope.launch {
            // This is an exhaustive when expression, so adding a promo type fails to compile until
            // it is mapped to a cover category.
            val type = when (coverType) {
                APlusPromoType.APLUS_PROMO_TO_SUBSCRIBE,
                APlusPromoType.SHOW_APLUS_DELIVERIES -> APlusCoverType.APPLICATION_APLUS_PREVIEW
                APlusPromoType.APLUS_PROMO_SUBSCRIBED,
                APlusPromoType.THANK_FOR_PURCHASE -> APlusCoverType.APLUS_SUCCESSED_PURCHASE
            }
            // first() suspends until the flow's first emission, ignores any later ones, and throws
            // NoSuchElementException if the flow completes empty.
            val cover = getAPlusCoverUseCase.getAPlusCover(type = type).first()?.downloadUrl
            updateState {
                copy(
                    cover = cover
                )
            }
        }
    }
}
