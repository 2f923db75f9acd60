package app.model4

sealed class ApiLevelCheckResult {
    object Compatible : ApiLevelCheckResult()

    object PossibleIssues : ApiLevelCheckResult()

    data class Incompatible(val apiLevel: Int) : ApiLevelCheckResult()
}
