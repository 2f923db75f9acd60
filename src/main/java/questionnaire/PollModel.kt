/*
 * Immutable value holding a poll's url, timing values and identifiers.
 */
package questionnaire

data class PollModel(
    val id: String,
    val url: String,
    val displayDelay: Long,
    val expirationTimeout: Long,
    val eventId: String,
    val questionnaireToken: String,
)
