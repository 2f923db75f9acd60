package mm

interface SdkPayStartedUseCase {
    fun notifyStarted()
}
