/*
 * Holds the app identity, optional token and msisdn values, OS and release versions, and TnpsTheme
 * as one value.
 */
package questionnaire

import ru.dortavo.mtsquestionnaire.api.model.TnpsTheme

data class AppData(
    val applicationId: String,
    val token: String?,
    val msisdnMain: String?,
    val msisdnSlave: String?,
    val operationSystem: String,
    val operationSystemVersion: String,
    val releaseVersion: String,
    val theme: TnpsTheme
)
