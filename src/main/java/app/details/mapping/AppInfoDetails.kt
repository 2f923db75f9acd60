/*
 * Builds details arguments from an AppInfo. The parameter name shadows the property, so this.name
 * gives the app's name and name gives the ScreenName.
 */
package app.details.mapping

import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

fun AppInfo.toDetailsArguments(name: ScreenName?): DetailsFragmentArguments {
    return DetailsFragmentArguments(
        id,
        this.name,
        packageName,
        slug,
        name
    )
}
