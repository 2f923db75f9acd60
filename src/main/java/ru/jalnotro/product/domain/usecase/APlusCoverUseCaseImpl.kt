/*
 * Implements the cover use case with a cold flow that emits a single null media value for any
 * cover type, then completes.
 */
package ru.jalnotro.product.domain.usecase

import app.model4.MediaInfo
import covers.APlusCoverUseCase
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.entity.aplus.APlusCoverType

class APlusCoverUseCaseImpl : APlusCoverUseCase {

    override fun getAPlusCover(type: APlusCoverType) = flow<MediaInfo?> {
        emit(null)
    }
}
