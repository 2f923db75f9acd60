package rtkanalytics

import app.action.Action
import ru.jalnotro.core.entity.ScreenName

interface RecordDownloadTapEventUseCase {
    fun recordDownloadTap(appId: String?, packageName: String?, slug: String?, type: Action, screenName: ScreenName?, filter: String?)
}
