/*
 * Wraps a chosen CatalogFilterOrder as the only filter event.
 */
package app.catalog.events

import ru.jalnotro.core.domain.entity.CatalogFilterOrder

sealed interface CatalogFilterEvent {
    data class ReturnOrder(val order: CatalogFilterOrder): CatalogFilterEvent
}
