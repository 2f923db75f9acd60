/*
 * Gson model holding an optional external-system URL and an optional rule.
 */
package catalog

import com.google.gson.annotations.SerializedName

class ExternalSystemRule {
    @SerializedName("extSystemUrl")
    var extSystemUrl: String? = null
    @SerializedName("rule")
    var rule: String? = null
}
