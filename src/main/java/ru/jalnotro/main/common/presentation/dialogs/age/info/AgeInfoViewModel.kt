package ru.jalnotro.main.common.presentation.dialogs.age.info

import age.AgeRatingData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.jalnotro.main.common.domain.usecase.InitialDataUseCase
import ru.jalnotro.main.common.presentation.dialogs.age.info.entity.AgeInfoArguments

class AgeInfoViewModel(
    initialDataUseCase: InitialDataUseCase<AgeInfoArguments>,
) : ViewModel() {

    /**
     * The state is computed once from the initial arguments and never changes. asStateFlow exposes
     * it read-only.
     */
    val uiState: StateFlow<AgeRatingData> = MutableStateFlow<AgeRatingData>(
        when (initialDataUseCase().ageRestriction) {
            AgeInfoArguments.AgeRestriction.Range0_5 -> AgeRatingData.Age0
            AgeInfoArguments.AgeRestriction.Range6_11 -> AgeRatingData.Age6
            AgeInfoArguments.AgeRestriction.Range12_15 -> AgeRatingData.Age12
            AgeInfoArguments.AgeRestriction.Range16_17 -> AgeRatingData.Age16
            AgeInfoArguments.AgeRestriction.Adult -> AgeRatingData.Age18
        }
    ).asStateFlow()
}
