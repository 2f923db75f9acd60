package mm

interface UpdateSeenTopicalUseCase {
    suspend fun updateSeenTopical(id: String, name: String)
}
