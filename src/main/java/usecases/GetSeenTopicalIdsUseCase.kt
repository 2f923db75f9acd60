package usecases

interface GetSeenTopicalIdsUseCase {
    suspend operator fun invoke(params: ArrayList<String>): List<String>
}
