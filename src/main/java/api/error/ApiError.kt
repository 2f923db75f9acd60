/*
 * An error code, with optional messages meant for the user and for the system.
 */
package api.error

data class ApiError(
    val code: String,
    val userMessage: String?,
    val systemMessage: String?
)
