package en

interface UpdateIssueSubscriptionsCountUseCase {
    suspend fun updateIssueSubscriptionsCount(count: Int?)
}
