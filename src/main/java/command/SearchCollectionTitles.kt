package command

import app.collection.TitleStyle
import ru.jalnotro.R

/** The title over the apps related to a query that found nothing. */
object AppCommandsA {
    val similarApps = TitleStyle(R.string.search_similar_apps)
}

/** The title over the popular apps shown under a query that found nothing. */
object AppCommandsD {
    val searchPopularApps = TitleStyle(R.string.search_popular_apps)
}
