/*
 * Turns the dialog's arguments into a fixed UI state. At construction it reads the age restriction
 * from the arguments and maps it to the matching AgeRating. It exposes that value read-only as a
 * StateFlow, which the dialog collects.
 */
package ru.jalnotro.main.common.presentation.dialogs.age.info

import age.AgeRating
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.jalnotro.core.domain.entity.AgeRestriction
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.dialogs.age.info.entity.AgeInfoArguments

class AgeInfoViewModel internal constructor(
    initialDataUseCase: FragmentArgsHolder<*>,
) : ViewModel() {

    val uiState: StateFlow<AgeRating> = MutableStateFlow<AgeRating>(
        when ((initialDataUseCase.getArguments() as AgeInfoArguments).ageRestriction) {
            AgeRestriction.AGE_0 -> AgeRating.Age0.INSTANCE
            AgeRestriction.AGE_6 -> AgeRating.Age6.INSTANCE
            AgeRestriction.AGE_12 -> AgeRating.Age12.INSTANCE
            AgeRestriction.AGE_16 -> AgeRating.Age16.INSTANCE
            AgeRestriction.AGE_18 -> AgeRating.Age18.INSTANCE
        }
    ).asStateFlow()
}
