package usecases

interface UpdateAppBazarPromotionsUseCase {
    fun invoke(value: Boolean)
}
