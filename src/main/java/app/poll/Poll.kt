/*
 * Groups a poll's URL, identifiers, questionnaire token and display delay as plain values.
 */
package app.poll

data class Poll(
    val url: String,
    val id: String,
    val eventId: String,
    val questionnaireToken: String,
    val displayDelay: Long,
)
