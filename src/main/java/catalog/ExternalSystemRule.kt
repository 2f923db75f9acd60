package catalog

import ad.b_2

/**
 * Both fields default to null; check each before use.
 */
class ExternalSystemRule {
    @b_2("extSystemUrl")
    var extSystemUrl: String? = null
    @b_2("rule")
    var rule: String? = null
}
