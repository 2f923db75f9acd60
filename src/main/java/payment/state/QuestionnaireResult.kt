/*
 * Questionnaire load outcomes; neither constructor parameter is kept as a property.
 */
package payment.state

sealed class QuestionnaireResult {
    class Loaded(questionnaireId: String) : QuestionnaireResult()
    class LoadFailed(reason: Throwable) : QuestionnaireResult()
}
