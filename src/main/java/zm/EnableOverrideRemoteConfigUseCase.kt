package zm

interface EnableOverrideRemoteConfigUseCase {
    suspend fun setOverrideEnabled(value: Boolean)
}
