/*
 * Builds a screenshots collection item from the MediaInfo entries that convert to media metadata;
 * if none convert, it returns null.
 */
package app.media

import app.collection.CornerSpec
import app.collection.MarginSpec
import app.model4.MediaInfo
import mediamap.toMediaMetadata
import ru.jalnotro.main.common.presentation.adapter.ScreenshotsCollectionItem

fun List<MediaInfo>.createGalleryItem(id: String, size: CornerSpec): ScreenshotsCollectionItem? {
    // Margins are always MarginSpecThree; only the id and corner spec come from the caller.
    val paddings = MarginSpec.MarginSpecThree.instance
    val mediaMetadatas = mapNotNull { it.toMediaMetadata() }
    return if (mediaMetadatas.isEmpty()) null else ScreenshotsCollectionItem(
        id,
        mediaMetadatas,
        size,
        paddings,
    )
}
