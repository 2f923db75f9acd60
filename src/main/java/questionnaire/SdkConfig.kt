package questionnaire

/**
 * Settings the TNPS SDK is started with; [Listener] is the one the app passes.
 */
open class SdkConfig {
    class Listener : SdkConfig()
}
