/*
 * Pairs a questionnaire id with its ActionType as an immutable value.
 */
package questionnaire

import ru.dortavo.mtsquestionnaire.api.model.ActionType

data class QuestionnaireModel(
    val id: String,
    val actionType: ActionType
)
