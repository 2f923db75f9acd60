package preferences

/** Whether the video feed's scroll tutorial has been shown already. */
interface PaymentToolsUseCaseImpl {
    suspend fun isVideoScrollTutorialShowed(): Boolean
}
