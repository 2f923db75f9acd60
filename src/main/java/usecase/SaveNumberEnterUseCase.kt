package usecase

interface SaveNumberEnterUseCase {
    fun saveNumber(number: String?)
}
