/*
 * Data class wrapping a single list of ApplicationDetails.
 */
package app.model4

data class AppsUpdates(
    val apps: List<ApplicationDetails>
)
