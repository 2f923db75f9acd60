/*
 * Holds guid, phone and country strings, any of which may be null.
 */
package app.model4

data class JwtToken(
    val guid: String?,
    val phone: String?,
    val country: String?,
)
