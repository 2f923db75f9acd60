package app.update2

/** Tells whether an app's update may still be notified; its implementation reads the stored notified codes. */
interface CanNotifyAppUpdateUseCase
