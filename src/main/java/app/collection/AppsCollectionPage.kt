/*
 * Holds one page of an apps collection: its identifiers, title, app list, catalog type and
 * optional text, filter, filters and adapter items, with hand-written value equality over all ten
 * fields.
 */
package app.collection

import app.callbacks3.AdapterItem
import app.model4.ApplicationDetails
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection

class AppsCollectionPage(
    val id: String,
    val itemId: String,
    val title: String,
    val apps: List<ApplicationDetails>,
    val type: CatalogType,
    val text: String? = null,
    val filter: String? = null,
    val isEnumerate: Boolean = false,
    val filters: AppsFiltersCollection? = null,
    val items: List<AdapterItem>? = null
) {
    /**
     * Lists compare element by element, so two pages are equal only when apps and items hold equal
     * entries in the same order; two null optionals count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsCollectionPage) return false
        if (id != other.id) return false
        if (itemId != other.itemId) return false
        if (title != other.title) return false
        if (apps != other.apps) return false
        if (type != other.type) return false
        if (text != other.text) return false
        if (filter != other.filter) return false
        if (isEnumerate != other.isEnumerate) return false
        if (filters != other.filters) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + apps.hashCode()
        result = 31 * result + type.hashCode()
        // A null optional field contributes 0, so the hash stays consistent with equals treating
        // two nulls as equal.
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + isEnumerate.hashCode()
        result = 31 * result + (filters?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppsCollectionPage(id=$id, itemId=$itemId, title=$title, apps=$apps, type=$type, text=$text, filter=$filter, isEnumerate=$isEnumerate, filters=$filters, items=$items)"
    }

}
