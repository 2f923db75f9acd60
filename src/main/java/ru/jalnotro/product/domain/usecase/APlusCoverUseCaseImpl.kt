package ru.jalnotro.product.domain.usecase

import covers.APlusCoverUseCase
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.entity.aplus.APlusCoverType

class APlusCoverUseCaseImpl : APlusCoverUseCase {

    /**
     * Always emits one null and then completes, whatever the cover type.
     */
    override fun getAPlusCover(type: APlusCoverType) = flow {
        emit(null)
    }
}
