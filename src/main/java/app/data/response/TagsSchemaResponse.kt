package app.data.response

import ad.b_2

/**
 * Defaults are an empty name and id -1; here id is an Int.
 */
data class TagsSchemaResponse(
    @b_2("name") val name: String = "",
    @b_2("id") val id: Int = -1
)
