package questionnaire

/**
 * Settings the TNPS SDK is started with; [Listener] is the one the app passes.
 */
open class SdkConfig {
    /** The pause after each send of events before the next one may go out. */
    open val sendDelayMillis: Long = 5_000L

    class Listener : SdkConfig()
}
