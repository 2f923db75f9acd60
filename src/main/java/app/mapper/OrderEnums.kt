/*
 * Exposes every OrderField and OrderDirection entry as the lookup tables that parseOrder searches.
 */
package app.mapper

import ru.jalnotro.core.domain.entity.OrderDirection
import ru.jalnotro.core.domain.entity.OrderField

object OrderEnums {

    val orderFields = OrderField.entries
    val orderDirections = OrderDirection.entries

}
