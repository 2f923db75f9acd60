package screens

import app.callbacks3.AdapterItem
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * The article screen: its cover, title and rows, the loading and error states, and which toolbar
 * controls show. A missing saved flag leaves the cover expanded.
 */
data class ArticleUiState(
    val cover: MediaMetadata? = null,
    val isCoverExpanded: Boolean = true,
    val isLoading: Boolean = false,
    val title: String? = null,
    val content: List<AdapterItem>? = null,
    val error: WarningContent? = null,
    val isShowToolBar: Boolean = true,
    val showShare: Boolean = false,
    val showClose: Boolean = false,
    val showBack: Boolean = false,
    val canExpand: Boolean = false,
)
