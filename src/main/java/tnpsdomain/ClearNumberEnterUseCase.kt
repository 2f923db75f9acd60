package tnpsdomain

interface ClearNumberEnterUseCase {
    suspend fun invoke()
}
