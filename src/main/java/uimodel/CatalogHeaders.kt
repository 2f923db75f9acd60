package uimodel

import app.presentation.model.HeaderType
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/** The catalogue's title when it lists apps. */
object AppsHeader : HeaderType(StringValue.Res(R.string.common_applications))

/** The catalogue's title when it lists games. */
object GamesHeader : HeaderType(StringValue.Res(R.string.common_games))
