/*
 * Models a collection of applications from JSON, with its title, timestamps, icon, kind and a
 * nested ApplicationResponse list.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.jalnotro.product.data.entity.feed.content.CollectionKindResponse

/**
 * The description key fills text, and apps may be null as well as empty.
 */
data class AppsCollectionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("updated_at") val updatedAt: Date?,
    @SerializedName("icon") val icon: IconResponse?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("kind") val kind: CollectionKindResponse?,
    @SerializedName("applications") val apps: List<ApplicationResponse>?
)
