/*
 * Wraps the single boolean read from the JSON key is_compatible.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class IsCompatibleSplitResponse(
    @SerializedName("is_compatible")
    val isCompatible: Boolean,
)
