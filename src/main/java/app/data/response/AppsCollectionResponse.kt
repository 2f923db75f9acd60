package app.data.response

import ad.b_2
import java.util.Date
import ru.jalnotro.product.data.entity.feed.content.CollectionKindResponse

/**
 * Only id and title are non-null, and no field has a default; dates and apps may be null.
 */
data class AppsCollectionResponse(
    @b_2("id") val id: String,
    @b_2("title") val title: String,
    @b_2("description") val text: String?,
    @b_2("type") val type: String?,
    @b_2("created_at") val createdAt: Date?,
    @b_2("updated_at") val updatedAt: Date?,
    @b_2("icon") val icon: IconResponse?,
    @b_2("slug") val slug: String?,
    @b_2("kind") val kind: CollectionKindResponse?,
    @b_2("applications") val apps: List<ApplicationResponse>?
)
