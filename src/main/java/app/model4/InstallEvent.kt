package app.model4

/**
 * An event sent through the app-wide event channel (InstallManager.sessionEvents).
 */
interface InstallEvent
