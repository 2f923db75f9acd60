/*
 * Request body listing package names together with the device's CPU list and screen density. Gson
 * serializes the private fields.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class PackagesRequest(
    @SerializedName("package_names")
    private val packages: List<String>,
    @SerializedName("device_cpus")
    private val deviceCpus: List<String>,
    @SerializedName("device_density")
    private val density: Int,
)
