package ui

import app.collection.TitleStyle
import ru.jalnotro.R

/** The title of the apps section of search. */
object AppTitleStyles : TitleStyle(R.string.common_applications)

/** The title of the games section of search. */
object GameTitleStyles : TitleStyle(R.string.common_games)
