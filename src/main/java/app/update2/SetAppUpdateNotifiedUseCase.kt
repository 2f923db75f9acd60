package app.update2

/** Stores the version code an app's update was notified about. */
interface SetAppUpdateNotifiedUseCase {
    suspend fun markNotified(packageName: String, versionCode: Long)
}
