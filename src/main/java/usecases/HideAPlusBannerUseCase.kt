package usecases

interface HideAPlusBannerUseCase {
    /** Hides the A+ banner from now on. */
    suspend operator fun invoke()
}
