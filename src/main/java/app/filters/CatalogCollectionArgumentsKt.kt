/*
 * Maps a collection page to screen arguments, with id becoming pageId and text becoming
 * description.
 */
package app.filters

import app.collection.AppsCollectionPage
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments

fun AppsCollectionPage.toAppsCollectionArguments(): AppsCollectionArguments =
  AppsCollectionArguments(
    pageId = id,
    title = title,
    description = text,
    type = type,
    filters = filters
  )
