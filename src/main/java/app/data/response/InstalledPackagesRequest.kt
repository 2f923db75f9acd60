/*
 * Request body sent as package_names. The list is private, so it is only read by serialization.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class InstalledPackagesRequest(
    @SerializedName("package_names")
    private val packages: List<String>,
)
