package shadows

/**
 * The theme's shadow set; the theme provides it, and no composable reads a shadow yet.
 */
class AppShadows
