/*
 * Builds details arguments from ApplicationDetails. Because the parameter hides the property,
 * this.name is the application's name and name is the ScreenName.
 */
package app.details.mapping

import app.model4.ApplicationDetails
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

fun ApplicationDetails.toDetailsArguments(name: ScreenName?): DetailsFragmentArguments {
    return DetailsFragmentArguments(
        id,
        this.name,
        packageName,
        slug,
        name
    )
}
