package app.data.response

import ad.b_2

/**
 * Both fields are required, with no defaults; appId is read from id.
 */
data class BoughtAppResponse(
    @b_2("id") val appId: String,
    @b_2("package_name") val packageName: String
)
