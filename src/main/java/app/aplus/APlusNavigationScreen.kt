package app.aplus

/**
 * Where the A+ home screen goes on once the plans load again after a sign-in: Subscribe carries
 * on to payment, Home stays on the screen.
 */
enum class APlusNavigationScreen {
    Home,
    Subscribe,
}
