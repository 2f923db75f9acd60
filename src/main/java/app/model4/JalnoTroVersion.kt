package app.model4

/**
 * Both fields have defaults, so JalnoTroVersion() needs no arguments.
 */
data class JalnoTroVersion (
    val versionName: String = "34",
    val versionCode: Int = 343803,
)
