package pe

/**
 * Whether payments end in a canned result instead of the pay SDK's: never in this build, so every
 * payment goes through the SDK.
 */
class ShouldMockPayResultUseCase {
    operator fun invoke(): Boolean = false
}
