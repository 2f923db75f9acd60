package ripple

/**
 * The theme's ripple set; the theme provides it, and no composable reads a ripple yet.
 */
class AppRipples
