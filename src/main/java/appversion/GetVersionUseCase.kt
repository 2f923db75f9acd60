package appversion

import app.model4.JalnoTroVersion

/** Gives the version of the store build that is running. */
class GetVersionUseCase {
    fun getVersion(): JalnoTroVersion = JalnoTroVersion()

    operator fun invoke(): JalnoTroVersion = getVersion()
}
