package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo

/**
 * The view type is adapter_id_app, the same id registerAppInfoComposeItem registers its holder
 * under.
 */
class AppInfoComposeItem(
    val app: AppInfo,
    val subtitle: String? = null,
    val description: String? = null,
    val isHighlighted: Boolean = false,
    val hasIcon: Boolean = false,
    val modifier: Modifier? = null,
    val filter: String? = null,
    val number: String? = null,
    val isAPlus: Boolean = true,
    val previewMode: Boolean = false,
    // Falls back to the app id when no explicit item id is given
    itemId: String? = null,
) : CatalogItem(itemId ?: app.id, R.id.adapter_id_app)
