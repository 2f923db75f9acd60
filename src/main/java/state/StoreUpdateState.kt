package state

/** The state of the store's own update, as StoreUpdateManager shows it. */
sealed interface StoreUpdateState {
    object Idle : StoreUpdateState

    object Completed : StoreUpdateState

    data class Available(
        val isForce: Boolean,
        val isInstallAvailable: Boolean,
        val versionCode: Long,
    ) : StoreUpdateState

    data class Downloading(
        val versionCode: Long,
        val downloaded: Long,
        val total: Long,
        val isForce: Boolean,
    ) : StoreUpdateState

    data class Ready(
        val isForce: Boolean,
        val isInstallAvailable: Boolean,
        val versionCode: Long,
    ) : StoreUpdateState
}
