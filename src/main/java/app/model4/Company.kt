/*
 * Company record with a name, an identifier, a verification flag and an optional legal address.
 */
package app.model4

data class Company(
    val name: String,
    val id: String,
    val isVerified: Boolean,
    val legalAddress: String?,
)
