package mm

interface SetVideoScrollTutorialShowedUseCase {
    suspend fun setVideoScrollTutorialShowed()
}
