package ru.jalnotro.main.common.presentation.entity

import app.collection.TitleStyle
import ru.jalnotro.R

/** The title above an app's changelog. */
object WhatsNewTitle : TitleStyle(R.string.common_whats_new)

/** The title above an app's information rows. */
object InformationTitle : TitleStyle(R.string.common_info)

/** The title of the developer's contacts. */
object ContactsTitle : TitleStyle(R.string.common_connect_developer)
