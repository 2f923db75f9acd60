/*
 * Gives each category a display title, from a string resource or a given name.
 */
package app.catalog.events

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

sealed class CategoryTitle(val title: StringValue) {
    
    object GamesCategory : CategoryTitle(StringValue.Res(R.string.common_games))
    
    /**
     * A plain class, so two instances with equal names are not equal.
     */
    class NamedCategory(
        name: String
    ) : CategoryTitle(StringValue.Str(name))
    
    object ApplicationsCategory : CategoryTitle(StringValue.Res(R.string.common_applications))
    
}
