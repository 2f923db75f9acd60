package an

import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.entity.rtk.RtkState

interface GetRtkStateUseCase {
    fun invoke(): Flow<RtkState>
}
