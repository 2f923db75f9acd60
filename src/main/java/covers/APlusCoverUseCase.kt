package covers

import app.model4.MediaInfo
import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.entity.aplus.APlusCoverType

interface APlusCoverUseCase {
    fun getAPlusCover(type: APlusCoverType): Flow<MediaInfo?>
}
