package coreapi

interface AppsFlyerInitializer {
    operator fun invoke()
}
