/*
 * Raised when no collection API exists for an AppsCollectionsType; the message names that type.
 */
package ru.jalnotro.core.domain.entity.exception

import ru.jalnotro.core.entity.AppsCollectionsType

class InvalidBindingTypeException(type: AppsCollectionsType) : JalnoTroException() {
    override val message: String = "not found AppsCollectionApi for $type"
}
