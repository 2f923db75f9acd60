package ru.jalnotro.storage.domain.usecase.aplus

import androidx.datastore.core.DataStore
import app.model2.BannerVisibility
import app.util.isTrueValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import usecases.GetAPlusBannerVisibilityFlowUseCase
import ru.jalnotro.aplus.domain.usecase.GetAPlusActivePlanUseCase

/** App+ banner visibility. The banner is shown while there are active App+ plans and it has not
 *  been hidden in the settings; if the flow fails, the banner is shown. */
class GetAPlusBannerVisibilityFlowUseCaseImpl(
    private val getAPlusActivePlanUseCase: GetAPlusActivePlanUseCase,
    private val aplusSettings: DataStore<BannerVisibility>,
) : GetAPlusBannerVisibilityFlowUseCase {

    override fun invoke(): Flow<Boolean> {
        // combine emits only after both the plans and the stored settings have emitted once, then
        // recomputes on each new value; after a failure the flow ends with that single true.
        return combine(getAPlusActivePlanUseCase.invoke(), aplusSettings.data) { activePlans, banner ->
            activePlans.isNotEmpty() && banner.isVisibleBanner.isTrueValue()
        }.catch { emit(true) }
    }
}
