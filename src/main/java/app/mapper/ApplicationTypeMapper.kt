/*
 * Maps the remote application type onto the domain enum one to one; because the when is
 * exhaustive, a new remote value fails compilation until it is mapped.
 */
package app.mapper

import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.product.data.entity.ApplicationTypeRemote

fun ApplicationTypeRemote.toApplicationType() : ApplicationType {
    return when(this) {
        ApplicationTypeRemote.Application -> ApplicationType.Application
        ApplicationTypeRemote.Game -> ApplicationType.Game
    }
}
