package rtkanalytics

interface GetUserEmailUseCase {
    fun recordLogin()
}
