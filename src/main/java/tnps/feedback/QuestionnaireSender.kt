package tnps.feedback

import questionnaire.QuestionnaireModel

/**
 * Sends the user's answer to a shown questionnaire.
 */
interface QuestionnaireSender {
    fun sendQuestionnaire(questionnaire: QuestionnaireModel)
}
