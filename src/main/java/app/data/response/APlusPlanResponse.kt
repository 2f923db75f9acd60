/*
 * Plan id and name. Both are nullable, so missing keys simply stay null.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class APlusPlanResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
)
